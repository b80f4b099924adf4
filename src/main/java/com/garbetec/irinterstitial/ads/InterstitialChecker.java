/*
 * check only wraps the activity, and the work happens in whenDone. For premium users it calls back
 * synchronously. Otherwise it calls back from the ad listener, once after the ad closes or once
 * after a failed load, and every path delivers true. It uses the interstitial unit id, not the
 * secondary id used by AdManager.
 */
package com.garbetec.irinterstitial.ads;

import android.app.Activity;

import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.init.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// shows the start interstitial (unless premium) and answers when the app may go on
public final class InterstitialChecker {

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    private final Activity activity;

    private InterstitialChecker(Activity activity) {
        this.activity = activity;
    }

    public static InterstitialChecker check(Activity activity) {
        return new InterstitialChecker(activity);
    }

    public void whenDone(final ResultCallback<Boolean> callback) {
        if (AdsManager.isPremium(activity)) {
            callback.onResult(true);
            return;
        }
        // Each whenDone creates its own ad and makes its own request.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AppConstants.interstitialAdId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The callback is held back while the ad is on screen, and onAdClosed releases it.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.onResult(true);
            }

            @Override
            public void onAdClosed() {
                callback.onResult(true);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
