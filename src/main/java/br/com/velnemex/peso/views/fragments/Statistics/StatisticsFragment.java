/*
 * Shows the statistics screen and its native ad. onCreateView inflates fragment_statistics, binds
 * the ad card and native ad view through ButterKnife, then passes both, with the host activity, to
 * AdManager.showNativeAd. refresh repeats that same ad call, so it depends on onCreateView having
 * bound the fields first. If it runs earlier, the checks throw
 * UninitializedPropertyAccessException. onDestroyView empties the view cache after the superclass
 * has torn the view down.
 */
package br.com.velnemex.peso.views.fragments.Statistics;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.fragments.Refreshable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.garbetec.irinterstitial.ads.AdManager;

import java.util.HashMap;

public final class StatisticsFragment extends Fragment implements Refreshable {
    // Cache of views looked up by id
    private HashMap viewCache;
    /**
     * Filled by ButterKnife in onCreateView, and both fields stay null until then. The checks
     * before each ad call guard against that state.
     */
    @BindView(R.id.adCard) public CardView adCard;
    @BindView(R.id.adViewNative) public NativeAppInstallAdView adViewNative;

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Refreshable entry point that only redraws the native ad in the already bound card.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        // A null view skips binding, which leaves adCard null, so the check below throws.
        if (view != null) {
            ButterKnife.bind(this, view);
        }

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
}
