/*
 * Wraps one SharedPreferences store with typed readers and writers for the rate-prompt counter and
 * timestamp, a notification-scheduled flag and arbitrary boolean keys. One shared instance is
 * created lazily by Companion.getInstance(context) from the default shared preferences. The static
 * getInstance() returns that same field, so it is null until the Companion method has run once.
 * Every writer opens an editor, puts one value and calls apply, which persists in the background.
 */
package br.com.velnemex.peso.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds app preferences
 */
public final class AppPreferences {
    private final SharedPreferences preferences;

    private static final String goalDialogKey = "goal_dialog_key";
    private static final String rateUsKey = "rate_us";
    private static final String dontRateCountKey = "dont_rate_count";
    private static final String dontRateTimeKey = "dont_rate_time";
    private static final String notifSchedKey = "notif_sched";

    public static final AppPreferences getInstance() {
        return instance;
    }

    private static AppPreferences instance;

    public static final Companion Companion = new Companion();

    public AppPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public int getDontRateCount() {
        return this.preferences.getInt(dontRateCountKey, 0);
    }

    public void incrementDontRateCount() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Reads the current count (0 if never written) and stores it plus one; apply updates the
        // in-memory map at once, so a following getDontRateCount already sees the new value.
        editor.putInt(dontRateCountKey, this.preferences.getInt(dontRateCountKey, 0) + 1);
        editor.apply();
    }

    public long getDontRateTime() {
        return this.preferences.getLong(dontRateTimeKey, 0);
    }

    public void updateRateTime() {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Stores wall-clock milliseconds; getDontRateTime returns 0 until this has run at least
        // once.
        editor.putLong(dontRateTimeKey, System.currentTimeMillis());
        editor.apply();
    }

    public void markNotifScheduled() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(notifSchedKey, true);
        editor.apply();
    }

    public boolean isNotifScheduled() {
        return this.preferences.getBoolean(notifSchedKey, false);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    public static final class Companion {
        private Companion() {}

        public final String getGoalDialogKey() {
            return goalDialogKey;
        }

        public final String getRateUsKey() {
            return rateUsKey;
        }

        public final AppPreferences getInstance(Context context) {
            // Only the context of the first call is used; later calls return the stored instance
            // whatever context they pass.
            if (instance == null) {
                instance = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(context));
            }

            return instance;
        }
    }
}
