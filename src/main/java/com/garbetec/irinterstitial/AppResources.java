/*
 * Re-exports the splash layout, logo view id and premium-purchase dialog strings from this
 * module's R class as constants, grouped by resource kind.
 */
package com.garbetec.irinterstitial;

public final class AppResources {

    public static final class LayoutIds {
        public static final int activity_splash = R.layout.activity_splash;
    }

    public static final class ViewIds {
        public static final int logo = R.id.logo;
    }

    public static final class StringIds {
        public static final int buy_premium = R.string.buy_premium;
        public static final int message_buy_premium = R.string.message_buy_premium;
        public static final int purchase = R.string.purchase;
        public static final int cancel = R.string.cancel;
    }
}
