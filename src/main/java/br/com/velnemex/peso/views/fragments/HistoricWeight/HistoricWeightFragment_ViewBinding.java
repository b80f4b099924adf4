/*
 * Connects a HistoricWeightFragment to its layout. The constructor looks up the list, header and
 * add button by id and stores them in the fragment's fields. It also attaches click listeners that
 * forward taps on the button and the four header columns to the fragment's handlers. It keeps its
 * own references to the clicked views so unbind can detach the listeners and drop every reference,
 * and unbind may run only once.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HistoricWeightFragment_ViewBinding implements Unbinder {
	private HistoricWeightFragment target;
	/**
	 * These clicked views are kept only so unbind can remove their listeners.
	 */
	private View floatButtonView;
	private View weightLayoutView;
	private View bfPercentLayoutView;
	private View bmiLayoutView;
	private View diffWeightLayoutView;

	public HistoricWeightFragment_ViewBinding(final HistoricWeightFragment historicWeightFragment, View view) {
		this.target = historicWeightFragment;
		historicWeightFragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
		historicWeightFragment.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", LinearLayout.class);
		// The button is found once as a plain View and then cast, because it serves both as a
		// field and as a click target.
		View floatView = Utils.findRequiredView(view, R.id.floatButton, "field 'floatButton' and method 'openAddNewItemActivity$app_release'");
		historicWeightFragment.floatButton = Utils.castView(floatView, R.id.floatButton, "field 'floatButton'", FloatingActionButton.class);
		this.floatButtonView = floatView;
		// ButterKnife's debouncing listener ignores a second click delivered before the first is
		// handled, so a quick double tap opens the add screen only once.
		floatView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				historicWeightFragment.openAddNewItemActivity$app_release();
			}
		});
		// Header columns need no field, only a click listener that calls the matching handler.
		this.weightLayoutView = Utils.findRequiredView(view, R.id.weightLayout, "method 'weightLayoutAction$app_release'");
		this.weightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				historicWeightFragment.weightLayoutAction$app_release();
			}
		});
		this.bfPercentLayoutView = Utils.findRequiredView(view, R.id.bfPercentLayout, "method 'bfPercentLayoutAction$app_release'");
		this.bfPercentLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				historicWeightFragment.bfPercentLayoutAction$app_release();
			}
		});
		this.bmiLayoutView = Utils.findRequiredView(view, R.id.bmiLayout, "method 'bmiLayoutAction$app_release'");
		this.bmiLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				historicWeightFragment.bmiLayoutAction$app_release();
			}
		});
		this.diffWeightLayoutView = Utils.findRequiredView(view, R.id.diffWeightLayout, "method 'diffWeightLayoutAction$app_release'");
		this.diffWeightLayoutView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				historicWeightFragment.diffWeightLayoutAction$app_release();
			}
		});
	}

	public void unbind() {
		HistoricWeightFragment historicWeightFragment = this.target;
		if (historicWeightFragment == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling the target first makes a later unbind call throw.
		this.target = null;
		historicWeightFragment.list = null;
		historicWeightFragment.header = null;
		historicWeightFragment.floatButton = null;
		// Removing the listeners stops the views from calling into the fragment after unbinding.
		this.floatButtonView.setOnClickListener(null);
		this.floatButtonView = null;
		this.weightLayoutView.setOnClickListener(null);
		this.weightLayoutView = null;
		this.bfPercentLayoutView.setOnClickListener(null);
		this.bfPercentLayoutView = null;
		this.bmiLayoutView.setOnClickListener(null);
		this.bmiLayoutView = null;
		this.diffWeightLayoutView.setOnClickListener(null);
		this.diffWeightLayoutView = null;
	}
}
