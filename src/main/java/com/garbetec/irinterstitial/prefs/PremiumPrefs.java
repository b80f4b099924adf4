/*
 * Stores the premium flag in the default shared preferences under the AppConstants prefix followed
 * by "premium". It can only be set to true here, and it reads false when unset.
 */
package com.garbetec.irinterstitial.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import com.garbetec.irinterstitial.core.AppConstants;

public final class PremiumPrefs {

    private static String key() {
        return AppConstants.prefix + "premium";
    }

    public static void setPremium(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key(), true).apply();
    }

    public static boolean isPremium(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key(), false);
    }
}
