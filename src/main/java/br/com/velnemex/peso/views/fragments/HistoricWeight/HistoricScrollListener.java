/*
 * Reacts to scrolling of the history list on behalf of its fragment. It hides or shows the add
 * button by scroll direction and adjusts the header elevation. It also reports the fragment's
 * loading and last-page flags and asks the fragment for the next page.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;

import br.com.velnemex.peso.utils.EndlessScrollListener;

public final class HistoricScrollListener extends EndlessScrollListener {
	final LinearLayoutManager layoutManager;
	final HistoricWeightFragment fragment;

	HistoricScrollListener(LinearLayoutManager linearLayoutManager, LinearLayoutManager linearLayoutManager2, HistoricWeightFragment fragment) {
		super(linearLayoutManager2);
		this.layoutManager = linearLayoutManager;
		this.fragment = fragment;
	}

	@Override
	protected void onScrolledAmount(int dx, int dy) {
		// Lift the header while the list is scrolled away from the top
		if (Build.VERSION.SDK_INT >= 23) {
			// On older versions the header elevation is left unchanged.
			fragment.getHeader().setElevation((float) (fragment.getList().computeVerticalScrollOffset() > 0 ? 8 : 0));
		}
		// A positive dy hides the button, a negative one shows it, and zero leaves it as it is.
		if (dy > 0) {
			fragment.getFloatButton().hide();
		} else if (dy < 0) {
			fragment.getFloatButton().show();
		}
	}

	@Override
	public boolean isLoading() {
		return HistoricWeightFragment.isLoading(fragment);
	}

	@Override
	public boolean isLastPage() {
		return HistoricWeightFragment.isLastPage(fragment);
	}

	@Override
	protected void onLoadMore() {
		// Setting the flag before loading blocks a second request while one runs; loadItems clears
		// it again.
		if (!HistoricWeightFragment.isLoading(fragment)) {
			HistoricWeightFragment.setLoading(fragment, true);
			fragment.loadItems();
		}
	}
}
