/*
 * Entry point for the ad module. newBuilder returns a builder that collects the ad unit ids, logo
 * resource, preference prefix and product id. build copies them into the static AppConstants
 * fields that the ad and premium classes read. isPremium reads a key formed from that prefix, so
 * the prefix must be set before it is used.
 */
package com.garbetec.irinterstitial.init;

import android.content.Context;

import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.prefs.PremiumPrefs;

public final class AdsManager {

    public static Builder newBuilder(Context context) {
        // Each call returns a new builder with every field unset.
        return new Builder();
    }

    public static boolean isPremium(Context context) {
        return PremiumPrefs.isPremium(context);
    }

    public static final class Builder {
        private String interstitialAdId;
        private String secondaryAdId;
        private int logo;
        private String prefix;
        private String productId;

        public Builder setInterstitialAdId(String id) {
            interstitialAdId = id;
            return this;
        }

        public Builder setSecondaryAdId(String id) {
            secondaryAdId = id;
            return this;
        }

        public Builder setLogo(int resId) {
            logo = resId;
            return this;
        }

        public Builder setPrefix(String value) {
            prefix = value;
            return this;
        }

        public Builder setProductId(String id) {
            productId = id;
            return this;
        }

        /**
         * Every field is copied, so a value never set overwrites AppConstants with null or 0.
         */
        public void build() {
            AppConstants.interstitialAdId = interstitialAdId;
            AppConstants.secondaryAdId = secondaryAdId;
            AppConstants.logoResId = logo;
            AppConstants.prefix = prefix;
            AppConstants.premiumProductId = productId;
        }
    }
}
