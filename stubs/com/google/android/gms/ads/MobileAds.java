// Stand-in for AdMob's MobileAds (com.google.android.gms.ads): initialising does nothing, as no ad is served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
