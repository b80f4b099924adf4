package com.garbetec.irinterstitial.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.init.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class AdManager {

    // prepared by loadInterstitial, shown by showInterstitialAndFinish
    private static InterstitialAd interstitialAd;

    public static boolean isPremium(Context context) {
        return AdsManager.isPremium(context);
    }

    // the ad stand-in has no native ad loader: no native ad ever loads, so the card is hidden as when premium
    public static void showNativeAd(Activity activity, View card, NativeAppInstallAdView adView) {
        card.setVisibility(View.GONE);
    }

    // the ad stand-in has no native ad loader: no native ad ever loads, so the view is hidden as when premium
    public static void showNativeAd(Activity activity, boolean b, NativeAppInstallAdView adView) {
        adView.setVisibility(View.GONE);
    }

    public static void loadInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppConstants.secondaryAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAndFinish(Activity activity) {
        if (interstitialAd != null && interstitialAd.isLoaded() && !isPremium(activity)) {
            interstitialAd.show();
        }
        activity.finish();
    }

    public static void showInterstitial(final Activity activity, String message) {
        if (isPremium(activity)) {
            activity.finish();
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, message);
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(AppConstants.secondaryAdId);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                progressDialog.dismiss();
                ad.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                progressDialog.dismiss();
                activity.finish();
            }

            @Override
            public void onAdClosed() {
                activity.finish();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
