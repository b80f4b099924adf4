/*
 * Drives the premium purchase through the main screen. The buy button and the More tab's premium
 * entry each open a buy dialog, and its positive button runs billing. BillingSeam.paid decides
 * whether that billing answer counts as a purchase, and only a paid answer sets PremiumPrefs. Once
 * premium is set, the More list no longer has a premium entry but keeps the profile entry. When
 * premium is owned from the start, the buy button, the statistics ad card, the history ad row and
 * the premium entry are all missing. The static helpers tab, laidOut, row and moreEntry select a
 * tab and find list rows by their shown text.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.views.activities.MainActivity;

import com.android.billingclient.api.BillingSeam;
import com.garbetec.irinterstitial.prefs.PremiumPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the buy dialog, the billing flow and what premium hides. */
public class PremiumTest extends AppTest {

    /**
     * The paid flag is set through a static call, so it is put back to false after every test and
     * each test starts unpaid.
     */
    @After
    public void unpaid() {
        BillingSeam.paid(false);
    }

    /** Opens a tab of the main screen as a tap on the bottom bar does. */
    static void tab(MainActivity main, int id) {
        // Selecting the item through the bottom bar fires the same listener as a tap. Running the
        // looper afterwards lets the tab's fragment come up.
        main.bottomNavigationView.setSelectedItemId(id);
        idle();
    }

    /** A list laid out tall enough to hold all its rows. */
    static RecyclerView laidOut(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // RecyclerView only makes child views for rows that fit its height. An exact 1000 by 20000
        // layout therefore turns every row of these short lists into a child that row can scan.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    /** The row of a list whose TextView shows the text; null when none does. */
    static View row(Activity activity, int listId, int textId, String text) {
        RecyclerView list = laidOut(activity, listId);
        // Only the attached children are scanned, which is why laidOut runs first. Every row must
        // hold a TextView with textId, or the cast or read fails before a match is found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(textId)).getText().toString().equals(text)) return row;
        }
        return null;
    }

    static View moreEntry(MainActivity main, int title) {
        return row(main, R.id.moreList, R.id.title, main.getString(title));
    }

    /** Taps "purchase" on the buy dialog. */
    private void purchase() {
        // The buy dialog must be the latest dialog and must show the buy-premium message. The
        // looper runs after the positive click so the billing answer is delivered before the
        // caller checks premium.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.message_buy_premium), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void buyDialogLaunchesBillingAndOnlyAPaidAnswerMakesPremium() {
        saveProfile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.buy_premium).performClick();
        idle();
        purchase();
        // Without a paid answer, the purchase leaves premium unset and the buy button stays on the
        // screen.
        assertFalse(PremiumPrefs.isPremium(context));
        assertNotNull(main.findViewById(R.id.buy_premium));

        tab(main, R.id.navigation_more);
        moreEntry(main, R.string.premium).performClick();
        purchase();
        assertFalse(PremiumPrefs.isPremium(context));

        // The same tap on the premium entry now gets a paid answer. The More list, laid out again
        // by moreEntry, then drops the premium entry but keeps the profile one.
        BillingSeam.paid(true);
        moreEntry(main, R.string.premium).performClick();
        purchase();
        assertTrue(PremiumPrefs.isPremium(context));
        assertNull(moreEntry(main, R.string.premium));
        assertNotNull(moreEntry(main, R.string.profile));
    }

    @Test
    public void ownedPremiumHidesBuyButtonAdsAndProEntry() {
        saveProfile();
        BillingSeam.paid(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNull(main.findViewById(R.id.buy_premium));
        // no ad is asked for: the card is hidden before anything posted runs
        main.findViewById(R.id.navigation_statistics).performClick();
        // This commits the statistics fragment without running the looper. A card hidden only by
        // an ad answer posted for later would therefore still be visible here.
        main.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, main.findViewById(R.id.adCard).getVisibility());
        tab(main, R.id.navigation_historic);
        RecyclerView history = main.findViewById(R.id.list);
        // The history list holds just one row, so the adapter was built without an ad row.
        assertEquals("only the profile row, no ad row", 1, history.getAdapter().getItemCount());
        tab(main, R.id.navigation_more);
        assertNull(moreEntry(main, R.string.premium));
    }
}
