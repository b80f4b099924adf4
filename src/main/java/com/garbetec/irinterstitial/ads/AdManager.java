/*
 * Ad helpers built on Google Mobile Ads that check the premium flag before showing anything. There
 * are three kinds: a native app-install ad inside a card, a preloaded interstitial shown as the
 * activity finishes, and an on-demand interstitial behind a progress dialog that finishes the
 * activity once the ad closes or fails. All three use the secondary ad unit id that AdsManager's
 * builder stores in AppConstants, so the builder must have run first.
 */
package com.garbetec.irinterstitial.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.init.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class AdManager {

    // prepared by loadInterstitial, shown by showInterstitialAndFinish
    private static InterstitialAd interstitialAd;

    public static boolean isPremium(Context context) {
        return AdsManager.isPremium(context);
    }

    public static void showNativeAd(Activity activity, boolean b, NativeAppInstallAdView adView) {
        // adView serves both as the card to show or hide and as the view that holds the ad.
        showNativeAd(activity, adView, adView);
    }

    // the card shows the ad once it loads; it is hidden after a failed load, and without a request when premium
    public static void showNativeAd(Activity activity, final View card, final NativeAppInstallAdView adView) {
        // Premium users get the card hidden, and no ad request is made.
        if (isPremium(activity)) {
            card.setVisibility(View.GONE);
            return;
        }
        new AdLoader.Builder(activity, AppConstants.secondaryAdId)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        adView.setNativeAd(ad);
                        card.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        card.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitial(Activity activity) {
        // Each call replaces the stored ad, so only the most recent load can be shown.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppConstants.secondaryAdId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAndFinish(Activity activity) {
        // The ad is shown only if it has finished loading, and finish runs right after show is
        // requested, whether or not an ad appeared.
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
        // The progress dialog covers the wait for the load, and both the loaded and failed paths
        // dismiss it.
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
                // On the loaded path, closing the ad is what finishes the activity.
                activity.finish();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }
}
