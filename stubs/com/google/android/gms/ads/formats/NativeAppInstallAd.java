// Stand-in for AdMob's NativeAppInstallAd: the loaded ad and its listener; the ad stand-in never loads one.
package com.google.android.gms.ads.formats;

public abstract class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
