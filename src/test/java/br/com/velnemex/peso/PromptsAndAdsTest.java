/*
 * Covers the rating prompt and the ad fallbacks. startMain saves a profile, writes false under the
 * goal dialog key and then sets up Main. promptShown looks only at the latest dialog, while the
 * return-from-calculator test counts every AlertDialog still showing. With two records no prompt
 * shows on resume and with three one does; a calculator returning its result also raises it. "Not
 * now" raises the don't-rate count and holds the prompt back on the next return, and rating opens
 * the store and stops later prompts. When ads fail to load, the splash goes on to Main, ad cards
 * hide and saving a record closes the editor.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.AppPreferences;
import br.com.velnemex.peso.views.activities.BMI.BMIActivity;
import br.com.velnemex.peso.views.activities.MainActivity;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;

import com.garbetec.irinterstitial.views.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class PromptsAndAdsTest extends AppTest {

    /**
     * The profile and the preference are written before setup. The looper runs afterwards so that
     * anything Main posts while starting has happened before the test looks.
     */
    private ActivityController<MainActivity> startMain() {
        saveProfile();
        AppPreferences.Companion.getInstance(context).putBoolean(AppPreferences.Companion.getGoalDialogKey(), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    private static boolean promptShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, so a prompt covered by a newer dialog reads false,
        // and so does a prompt already dismissed.
        return dialog instanceof AlertDialog && dialog.isShowing();
    }

    private static void answerPrompt(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Opens the BMI calculator from the shown More tab and leaves it, handing its result back to Main. */
    private static void useCalculator(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.moreList);
        // Position 4 of the More list is used as the calculator entry.
        // findViewHolderForAdapterPosition returns null unless that row is laid out and attached,
        // so the More tab must already be showing.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        // The started intent is taken off the queue and used to build the calculator. Leaving it
        // with back sets its result code. receiveResult matches the request by this same intent,
        // so the very intent that was started is passed back.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        BMIActivity calculator = Robolectric.buildActivity(BMIActivity.class, started.intent).setup().get();
        calculator.onBackPressed();
        idle();
        shadowOf(main).receiveResult(started.intent, shadowOf(calculator).getResultCode(), null);
        idle();
    }

    @Test
    public void ratingPromptAfterACalculatorWaitsAfterNotNow() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.navigation_more).performClick();
        idle();
        useCalculator(main);
        assertTrue(promptShown());
        answerPrompt(AlertDialog.BUTTON_NEGATIVE);
        // A single "not now" answer leaves the don't-rate count at exactly 1.
        assertEquals(1, AppPreferences.Companion.getInstance(context).getDontRateCount());

        useCalculator(main);
        // After that "not now", the next return from the calculator shows no prompt.
        assertFalse(promptShown());
    }

    @Test
    public void returnFromACalculatorWithThreeRecordsShowsOnePrompt() {
        saveRecord(80.0, date(2024, 1, 1));
        saveRecord(79.0, date(2024, 1, 2));
        saveRecord(78.0, date(2024, 1, 3));
        ActivityController<MainActivity> controller = startMain();
        controller.get().findViewById(R.id.navigation_more).performClick();
        idle();
        // the calculator's result reaches Main before it resumes, and both ask for the prompt
        controller.pause();
        useCalculator(controller.get());
        controller.resume();
        idle();
        // This counts every shown AlertDialog that is still showing, not only the latest, so two
        // stacked prompts would count as 2.
        long prompts = ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog instanceof AlertDialog && dialog.isShowing()).count();
        assertEquals(1, prompts);
    }

    @Test
    public void ratingPromptOnResumeWithThreeRecordsUntilRated() {
        saveRecord(80.0, date(2024, 1, 1));
        saveRecord(79.0, date(2024, 1, 2));
        ActivityController<MainActivity> controller = startMain();
        // With only two records, a pause and resume shows no prompt.
        controller.pause().resume();
        idle();
        assertFalse(promptShown());

        saveRecord(78.0, date(2024, 1, 3));
        controller.pause().resume();
        idle();
        assertTrue(promptShown());
        answerPrompt(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive answer opens the app's own store page through an ACTION_VIEW intent on the
        // market scheme.
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());

        // Once the user has rated, resuming again shows no prompt, even with three records.
        controller.pause().resume();
        idle();
        assertFalse(promptShown());
    }

    @Test
    public void splashGoesOnToMainWhenTheInterstitialFailsToLoad() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The logo is checked before the looper runs. Running it delivers the failed interstitial
        // load, after which the splash starts Main and finishes.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adCardsHideAndSavingARecordGoesOnWithoutAnAd() {
        MainActivity main = startMain().get();
        // On the home tab the card is already gone once startMain has idled. The statistics tab's
        // card must hide the same way.
        assertEquals(View.GONE, main.findViewById(R.id.adCard).getVisibility());
        main.findViewById(R.id.navigation_statistics).performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.adCard).getVisibility());

        // The editor is built on its own rather than opened from Main. The weight is typed as "76"
        // and then saved.
        NewHistoricItemActivity editor = Robolectric.buildActivity(NewHistoricItemActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.weight)).setText("76");
        editor.findViewById(R.id.saveButton).performClick();
        // the message shows while the interstitial loads; the failed load closes it and the screen
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        // Before the looper runs, the loading message is up and the editor is still open.
        assertFalse(editor.isFinishing());
        idle();
        assertFalse(loading.isShowing());
        assertTrue(editor.isFinishing());
        // The record is stored as 76.0 even though no ad was shown.
        assertEquals(76.0, WeightRecord.Companion.lastRecord(context).getWeight(), 0.001);
    }
}
