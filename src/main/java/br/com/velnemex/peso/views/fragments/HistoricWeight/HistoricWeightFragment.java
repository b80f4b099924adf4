/*
 * Lists saved weight records newest first in a paged RecyclerView, with a header row and a button
 * that opens the screen for adding a record. On view creation and on every resume, the list is
 * rebuilt with a fresh, empty adapter, the first page is read, and a new HistoricScrollListener is
 * attached. That listener then calls loadItems for later pages and uses the shared loading and
 * lastPage flags to avoid overlapping or pointless requests. Tapping a header column shows its
 * label as a short toast.
 */
package br.com.velnemex.peso.views.fragments.HistoricWeight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.db.query.SortOrder;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.fragments.Refreshable;
import br.com.velnemex.peso.views.fragments.HistoricWeight.adapters.HistoricAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;

public final class HistoricWeightFragment extends Fragment implements Refreshable {
	private HistoricAdapter adapter;
	@BindView(R.id.floatButton)
	public FloatingActionButton floatButton;
	@BindView(R.id.header)
	public LinearLayout header;
	private LinearLayoutManager layoutManager;
	@BindView(R.id.list)
	public RecyclerView list;
	/**
	 * Number of records read per page.
	 */
	private int pageSize = 10;
	/**
	 * Becomes true once a page request returns no records. With 23 records, the pages at offsets
	 * 0, 10 and 20 return 10, 10 and 3, and only the empty read at offset 23 sets it.
	 */
	private boolean lastPage;
	/**
	 * Set by the scroll listener before a page request and cleared when loadItems finishes.
	 */
	private boolean loading;
	private HashMap viewCache;

	/**
	 * Does nothing until initRecyclerView has created the layout manager, so it must run after it.
	 * Clearing existing listeners first keeps repeated reloads from stacking several listeners on
	 * the list.
	 */
	public final void attachScrollListener() {
		LinearLayoutManager linearLayoutManager = this.layoutManager;
		if (linearLayoutManager != null) {
			RecyclerView recyclerView = this.list;
			if (recyclerView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("list");
			}
			recyclerView.clearOnScrollListeners();
			recyclerView.addOnScrollListener(new HistoricScrollListener(linearLayoutManager, linearLayoutManager, this));
		}
	}

	public final FloatingActionButton getFloatButton() {
		FloatingActionButton floatingActionButton = this.floatButton;
		// Throws UninitializedPropertyAccessException when called before the views are bound or
		// after they are unbound; the other view getters work the same way.
		if (floatingActionButton == null) {
			Intrinsics.throwUninitializedPropertyAccessException("floatButton");
		}
		return floatingActionButton;
	}

	public final LinearLayout getHeader() {
		LinearLayout linearLayout = this.header;
		if (linearLayout == null) {
			Intrinsics.throwUninitializedPropertyAccessException("header");
		}
		return linearLayout;
	}

	public final RecyclerView getList() {
		RecyclerView recyclerView = this.list;
		if (recyclerView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("list");
		}
		return recyclerView;
	}

	/**
	 * A new adapter with an empty list is made on every call, so items shown before are dropped
	 * and loadItems starts over at offset 0. Without an activity no adapter is set, and the
	 * records read are not displayed.
	 */
	public final void initRecyclerView() {
		Context context = getContext();
		this.layoutManager = new LinearLayoutManager(context);
		RecyclerView recyclerView = this.list;
		if (recyclerView == null) {
			Intrinsics.throwUninitializedPropertyAccessException("list");
		}
		recyclerView.setLayoutManager(this.layoutManager);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			this.adapter = new HistoricAdapter(activity, new ArrayList<WeightRecord>());
			recyclerView = this.list;
			if (recyclerView == null) {
				Intrinsics.throwUninitializedPropertyAccessException("list");
			}
			recyclerView.setAdapter(this.adapter);
		}
		loadItems();
	}

	public final void loadItems() {
		Context context = getContext();
		// When there is no context, nothing is read and both flags keep their values.
		if (context != null) {
			WeightRecord.Companion companion = WeightRecord.Companion;
			Intrinsics.checkExpressionValueIsNotNull(context, "it");
			HistoricAdapter historicAdapter = this.adapter;
			// The next page starts after the items already shown
			int offset = 0;
			ArrayList<WeightRecord> items;
			// With no adapter the offset stays 0.
			if (historicAdapter != null && (items = historicAdapter.getItems()) != null) {
				offset = items.size();
			}
			// For example, with 10 items already shown and pageSize 10, this reads records 10 to
			// 19 in descending order.
			ArrayList<WeightRecord> list = companion.list(context, offset, this.pageSize, SortOrder.DESC);
			HistoricAdapter historicAdapter2 = this.adapter;
			if (historicAdapter2 != null) {
				historicAdapter2.addItems(list);
			}
			historicAdapter2 = this.adapter;
			if (historicAdapter2 != null) {
				// The whole list is redrawn, not just the appended range.
				historicAdapter2.notifyDataSetChanged();
			}
			this.loading = false;
			// Only an empty page marks the end; a short page that still has records does not.
			this.lastPage = list.size() == 0;
		}
	}

	/**
	 * Rebuilds the list from the first page with the same two steps, in the same order, as
	 * onCreateView.
	 */
	public final void reload() {
		initRecyclerView();
		attachScrollListener();
	}

	/**
	 * A null message is rejected by the parameter check with an exception.
	 */
	public final void showToast(String message) {
		Intrinsics.checkParameterIsNotNull(message, "message");
		Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each header column handler shows that column's label string as a short toast.
	 */
	@OnClick(R.id.bfPercentLayout)
	public final void bfPercentLayoutAction$app_release() {
		String string = getString(R.string.percent_fat);
		Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.percent_fat)");
		showToast(string);
	}

	@OnClick(R.id.bmiLayout)
	public final void bmiLayoutAction$app_release() {
		String string = getString(R.string.bmi);
		Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.bmi)");
		showToast(string);
	}

	@OnClick(R.id.diffWeightLayout)
	public final void diffWeightLayoutAction$app_release() {
		String string = getString(R.string.weight_evolution);
		Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.weight_evolution)");
		showToast(string);
	}

	@OnClick(R.id.floatButton)
	public final void openAddNewItemActivity$app_release() {
		// After the add screen closes, onResume rebuilds the list from the first page.
		startActivity(new Intent(getContext(), NewHistoricItemActivity.class));
	}

	@Override
	public void refresh() {
	}

	@OnClick(R.id.weightLayout)
	public final void weightLayoutAction$app_release() {
		String string = getString(R.string.weight);
		Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.weight)");
		showToast(string);
	}

	public void clearViewCache() {
		if (this.viewCache != null) {
			HashMap hashMap = this.viewCache;
			if (hashMap != null) {
				hashMap.clear();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(inflater, "inflater");
		View view = inflater.inflate(R.layout.fragment_historic, container, false);
		// Binding must come before initRecyclerView, which reads the list field.
		ButterKnife.bind(this, view);
		initRecyclerView();
		attachScrollListener();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list restarts from the first page after every resume, including the first one right
		// after onCreateView.
		reload();

	}

	// Accessors for the scroll listener
	public static final void setLoading(HistoricWeightFragment historicWeightFragment, boolean loading) {
		// These are static so the listener can read and write the private flags by passing the
		// fragment in.
		historicWeightFragment.loading = loading;
	}

	public static final boolean isLoading(HistoricWeightFragment historicWeightFragment) {
		return historicWeightFragment.loading;
	}

	public static final boolean isLastPage(HistoricWeightFragment historicWeightFragment) {
		return historicWeightFragment.lastPage;
	}
}
