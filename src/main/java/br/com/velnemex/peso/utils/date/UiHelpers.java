/*
 * Static helpers that each act on the activity passed in: hiding the soft keyboard, removing or
 * toggling the support action bar's shadow, a recurring rate-this-app prompt, and opening the
 * app's store listing. The rating prompt keeps its state in AppPreferences: a keep-asking flag, a
 * count of declines and the time of the last decline. Its positive button goes through
 * openStorePage, which MoreFragment also calls directly for its rate entry.
 */
package br.com.velnemex.peso.utils.date;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.utils.AppPreferences;

import java.util.concurrent.TimeUnit;

public final class UiHelpers {

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so when nothing has focus the call is
        // skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void flattenActionBar(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Elevation 0 removes the bar's shadow; addActionBarShadowOnScroll switches between 8
            // and 0 instead.
            actionBar.setElevation(0.0f);
        }
    }

    /**
     * Shadow under the action bar while the view is scrolled away from the top
     */
    public static void addActionBarShadowOnScroll(Activity activity, final View view) {
        // The cast requires an AppCompatActivity, and a plain Activity throws ClassCastException
        // here.
        final ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                actionBar.setElevation(view.getScrollY() > 0 ? 8.0f : 0.0f);
            }
        };
        // Running the listener once sets the shadow for the current position before any scroll
        // event, so a view that starts already scrolled gets elevation 8 at once.
        listener.onScrollChanged();
        view.getViewTreeObserver().addOnScrollChangedListener(listener);
    }

    /**
     * Asks to rate the app until it is rated; each "not now" waits three days longer
     */
    public static void showRatingPromptIfDue(final Activity activity) {
        final AppPreferences preferences = AppPreferences.Companion.getInstance(activity);
        final String rateUsKey = AppPreferences.Companion.getRateUsKey();
        // The wait grows linearly with declines: after two "not now" taps it is 6 days, and with
        // no declines it is 0, so only the other checks apply.
        long wait = TimeUnit.DAYS.toMillis(3L * preferences.getDontRateCount());
        // the activity keeps the prompt it shows, so that no second one is stacked on it
        View decorView = activity.getWindow().getDecorView();
        // The dialog is stored as a tag on the window's decor view, keyed by the title's resource
        // id, so it stays tied to this activity's window.
        Object shown = decorView.getTag(R.string.rate_us_title);
        // The method returns early in three cases: the keep-asking flag is false (it defaults to
        // true when unset), the last decline is more recent than the wait, or a prompt from an
        // earlier call is still showing.
        if (!preferences.getBoolean(rateUsKey, true) || System.currentTimeMillis() - preferences.getDontRateTime() < wait
                || (shown instanceof AlertDialog && ((AlertDialog) shown).isShowing())) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.rate_us_title);
        builder.setMessage(R.string.rate_us_message);
        builder.setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is cleared before the store opens, so no later call prompts again.
                preferences.putBoolean(rateUsKey, false);
                openStorePage(activity);
            }
        });
        builder.setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both the count and the time change, so the next prompt waits 3 days longer than
                // this one, counted from now.
                preferences.incrementDontRateCount();
                preferences.updateRateTime();
            }
        });
        // show() returns the dialog, which is stored for the duplicate check above.
        decorView.setTag(R.string.rate_us_title, builder.show());
    }

    public static void openStorePage(Activity activity) {
        String details = "details?id=" + activity.getPackageName();
        try {
            // The market scheme is handled by a store app; when no app takes it, the same details
            // path is opened as a web address instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details)));
        }
    }
}
