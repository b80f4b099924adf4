/*
 * Runs the weight-tracking home screen. onCreateView inflates fragment_controller, binds the goal,
 * result and graph cards, the scroll view, the add button and the ad views, then makes the add
 * button hide on downward scroll, enables the options menu and shows a native ad. onResume
 * rebuilds the menu, registers a scroll listener that reports the position to an externally set
 * callback, and reloads every card when a user profile exists; onPause unregisters that listener.
 * Every view accessor needs onCreateView to have bound its field first, or its check throws
 * UninitializedPropertyAccessException. The menu opens the goal screen or a login dialog, and the
 * button opens the new-item screen.
 */
package br.com.velnemex.peso.views.fragments.WeightController;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.views.activities.GoalActivity;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.fragments.Refreshable;
import br.com.velnemex.peso.views.fragments.WeightController.cards.GoalCard;
import br.com.velnemex.peso.views.fragments.WeightController.cards.GraphCard;
import br.com.velnemex.peso.views.fragments.WeightController.cards.ResultCard;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.garbetec.irinterstitial.ads.AdManager;
import com.garbetec.irloginbackup.backup.Dialogs;

import java.util.HashMap;

public final class WeightControllerFragment extends Fragment implements Refreshable {
    /**
     * A new listener is created on each addScrollListener call. removeScrollListener unregisters
     * whichever one is current, and onResume and onPause keep the adds and removes paired.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;
    // Cache of views looked up by id
    private HashMap viewCache;
    // Receives the current vertical scroll position
    private Function1<? super Integer, Unit> scrollCallback;
    @BindView(R.id.scrollView) public ScrollView scrollView;
    @BindView(R.id.goalCard) public GoalCard goalCard;
    @BindView(R.id.graphCard) public GraphCard graphCard;
    @BindView(R.id.resultCard) public ResultCard resultCard;
    @BindView(R.id.floatButton) public FloatingActionButton floatButton;
    @BindView(R.id.adCard) public CardView adCard;
    @BindView(R.id.adViewNative) public NativeAppInstallAdView adViewNative;

    public final ScrollView getScrollView() {
        ScrollView scrollView = this.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        }

        return scrollView;
    }

    public final void setScrollCallback(Function1<? super Integer, Unit> scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    public final FloatingActionButton getFloatButton() {
        FloatingActionButton floatButton = this.floatButton;
        if (floatButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("floatButton");
        }

        return floatButton;
    }

    /**
     * Casts the stored callback to the Integer-typed function. The anonymous scroll listener reads
     * it through here, so a callback swapped in later is used on the next scroll event.
     */
    public final Function1<Integer, Unit> getScrollCallback() {
        return (Function1<Integer, Unit>) this.scrollCallback;
    }

    /**
     * The generated ViewBinding registers this as the button's click handler and calls it through
     * a debouncing listener.
     */
    @OnClick(R.id.floatButton)
    public final void openAddNewItemActivity$app_release() {
        Intent intent = new Intent(this.getContext(), NewHistoricItemActivity.class);
        this.startActivity(intent);
    }

    /**
     * Redraws only the native ad, unlike refreshCards, which also reloads the cards.
     */
    @Override
    public void refresh() {
        Activity activity = this.getActivity();
        View adCardView = this.adCard;
        if (adCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adCard");
        }

        NativeAppInstallAdView nativeAdView = this.adViewNative;
        if (nativeAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewNative");
        }

        AdManager.showNativeAd(activity, adCardView, nativeAdView);
    }

    public final void openGoal() {
        Intent intent = new Intent(this.getContext(), GoalActivity.class);
        this.startActivity(intent);
    }

    /**
     * Reports the current scroll position once right away so the receiver starts in sync. It then
     * registers a listener on the scroll view's tree observer that reports the position again on
     * every scroll change. onResume calls this, so scrollView must already be bound.
     */
    public void addScrollListener() {
        Function1<? super Integer, Unit> callback = this.scrollCallback;
        if (callback != null) {
            ScrollView scrollView = this.scrollView;
            if (scrollView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            }

            callback.invoke(scrollView.getScrollY());
        }

        this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                // Reads the callback when the event fires rather than capturing it at
                // registration, so a null callback just skips reporting.
                Function1<Integer, Unit> callback = getScrollCallback();
                if (callback != null) {
                    callback.invoke(WeightControllerFragment.this.getScrollView().getScrollY());
                }

            }
        };
        ScrollView scrollView = this.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        }

        scrollView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    public final void removeScrollListener() {
        ScrollView scrollView = this.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        }

        // Uses the instance stored by the latest addScrollListener, which is why that field is
        // overwritten on each add.
        scrollView.getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
    }

    public final void setupFloatButtonScroll() {
        // View.setOnScrollChangeListener only exists from API 23, so on older devices the button
        // stays visible no matter how the user scrolls.
        if (Build.VERSION.SDK_INT >= 23) {
            ScrollView scrollView = this.scrollView;
            if (scrollView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            }

            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Hide the button while scrolling down, show it while scrolling up
                    int delta = scrollY - oldScrollY;
                    // Example: scrollY 120 after 100 gives a delta of 20 and hides the button. 80
                    // after 100 gives -20 and shows it. An unchanged position leaves the button as
                    // it is.
                    if (delta > 0) {
                        getFloatButton().hide();
                        return;
                    }
                    if (delta < 0) {
                        getFloatButton().show();
                    }

                }
            });
        }

    }

    /**
     * Refreshes the goal and result cards, reloads the graph's records, then redraws the native
     * ad. onResume calls this only when a current user profile exists, so the cards are never
     * asked to show data without one.
     */
    public final void refreshCards() {
        GoalCard goalCard = this.goalCard;
        if (goalCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("goalCard");
        }

        goalCard.refresh();
        ResultCard resultCard = this.resultCard;
        if (resultCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resultCard");
        }

        resultCard.refresh();
        GraphCard graphCard = this.graphCard;
        if (graphCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("graphCard");
        }

        graphCard.loadRecords();
        Activity activity = this.getActivity();
        View adCardView = this.adCard;
        if (adCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adCard");
        }

        NativeAppInstallAdView nativeAdView = this.adViewNative;
        if (nativeAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewNative");
        }

        AdManager.showNativeAd(activity, adCardView, nativeAdView);
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates controller_menu, then shows the account entry only while no one is logged in,
        // so a logged-in user sees no login option.
        if (inflater != null) {
            inflater.inflate(R.menu.controller_menu, menu);
        }

        if (menu != null) {
            MenuItem accountItem = menu.findItem(R.id.action_account);
            if (accountItem != null) {
                boolean loggedIn = Dialogs.isLoggedIn(this.getActivity());
                accountItem.setVisible(!loggedIn);
            }
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_controller, container, false);
        ButterKnife.bind(this, view);
        // Binding must come before this call, because setupFloatButtonScroll reads scrollView.
        // setHasOptionsMenu makes the host call onCreateOptionsMenu for this fragment.
        this.setupFloatButtonScroll();
        this.setHasOptionsMenu(true);
        Activity activity = this.getActivity();
        View adCardView = this.adCard;
        if (adCardView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adCard");
        }

        NativeAppInstallAdView nativeAdView = this.adViewNative;
        if (nativeAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewNative");
        }

        AdManager.showNativeAd(activity, adCardView, nativeAdView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks run independently, and the superclass result is always returned, so whether
        // the item counts as handled is left to the superclass.
        if (item != null && item.getItemId() == R.id.action_goal) {
            this.openGoal();
        }

        if (item != null && item.getItemId() == R.id.action_account) {
            Dialogs.openLogin(this.getActivity());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addScrollListener in onResume, so no listener from a paused screen stays
        // attached to the tree observer.
        this.removeScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Invalidating the menu re-runs onCreateOptionsMenu, so the account item reflects a
            // login made while the screen was away.
            activity.invalidateOptionsMenu();
        }

        this.addScrollListener();
        Context context = this.getContext();
        if (context != null) {
            // Without a stored profile the cards are left as they are, but the scroll listener is
            // still registered above.
            if (UserProfile.Companion.currentUser(context) != null) {
                this.refreshCards();
            }

        }
    }
}
