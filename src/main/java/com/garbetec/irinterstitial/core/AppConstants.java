package com.garbetec.irinterstitial.core;

// values set once by AdsManager's builder
public final class AppConstants {
    public static int logoResId;
    public static String premiumProductId;
    public static String interstitialAdId;
    public static String secondaryAdId;
    public static String prefix;
}
