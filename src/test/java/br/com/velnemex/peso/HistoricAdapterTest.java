/*
 * Checks HistoricAdapter's rows under Robolectric. Each test calls showRecords to save a profile
 * and build the adapter over two records, then uses bound to create and bind one holder per
 * position and reads its TextViews by id. Without premium, position 0 is the ad row, the records
 * follow newest first and the last position is the profile row. With premium the ad row is absent
 * and every later position moves down by one. Weight differences are checked in the profile's
 * pound units, together with their sign and text color.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;
import br.com.velnemex.peso.views.fragments.HistoricWeight.adapters.HistoricAdapter;

import com.garbetec.irinterstitial.prefs.PremiumPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class HistoricAdapterTest extends AppTest {

    /**
     * Both fields are set only by showRecords, so each test calls it before bound or row.
     */
    private HistoricAdapter adapter;
    private Activity activity;

    /** A profile of 180 lb, 70 in and two records, newest first: 178 lb and 181 lb. */
    private void showRecords() {
        UserProfile profile = new UserProfile(Gender.MALE, date(1990, 1, 1), 70.0, 180.0);
        profile.setLengthAndMassUnit(LengthUnit.IN, MassUnit.POUND);
        profile.save(context);
        WeightRecord newest = new WeightRecord(178.0, 20.0, date(2024, 1, 3));
        newest.setComment("depois");
        // The adapter gets this activity rather than the application context, so any activity it
        // starts or dialog it shows is recorded against this activity and can be checked at the
        // end of the first test.
        activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        // The records are wrapped in an ArrayList because the list returned by Arrays.asList is
        // fixed in size, while an ArrayList can grow or shrink.
        adapter = new HistoricAdapter(activity, new ArrayList<>(Arrays.asList(newest, new WeightRecord(181.0, 20.0, date(2024, 1, 1)))));
    }

    /**
     * Each call makes a new parent and a new holder, so every row is freshly created and never
     * recycled. It follows RecyclerView's own path: the holder is created for the position's view
     * type and then bound to that position.
     */
    private RecyclerView.ViewHolder bound(int position) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private View row(int position) {
        return bound(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowDifferencesInTheProfileUnitsAfterTheAdRow() {
        showRecords();
        // the ad row, two records, the profile row
        assertEquals(4, adapter.getItemCount());
        // the ad row's card waits for the ad stand-in's answer; no fill hides it
        View adCard = row(0).findViewById(R.id.adCard);
        assertEquals(View.VISIBLE, adCard.getVisibility());
        // Running the looper delivers the ad's no-fill answer, which hides the card that was still
        // visible just before.
        idle();
        assertEquals(View.GONE, adCard.getVisibility());

        View newest = row(1);
        assertEquals("178.00 lb", text(newest, R.id.weight));
        // 178 lb is about 80.74 kg and 70 in is 1.778 m, so 80.74 / 1.778² ≈ 25.54.
        assertEquals("25.54", text(newest, R.id.bmi));
        assertEquals("depois", text(newest, R.id.comment));
        // The newest record is compared with the next older record: 178 − 181 = −3.0, shown with a
        // spaced sign and in red.
        assertEquals("- 3.0 lb", text(newest, R.id.diffWeight));
        assertEquals(ContextCompat.getColor(context, R.color.red_500), ((TextView) newest.findViewById(R.id.diffWeight)).getCurrentTextColor());
        // the oldest record is compared with the profile weight
        assertEquals("+ 1.0 lb", text(row(2), R.id.diffWeight));
        View profileRow = row(3);
        assertEquals("180.00 lb", text(profileRow, R.id.weight));
        assertEquals("-", text(profileRow, R.id.diffWeight));
        assertEquals("", text(profileRow, R.id.comment));
        // a row that showed a record, reused for the profile, opens and deletes no record
        RecyclerView.ViewHolder reused = bound(1);
        // Binding position 3 onto a holder that already shows a record is how RecyclerView reuses
        // a row. The click and long click that follow must then do nothing for the record.
        adapter.bindViewHolder(reused, 3);
        reused.itemView.performClick();
        reused.itemView.performLongClick();
        // Neither an activity start nor a dialog may come from the reused profile row.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void premiumDropsTheAdRow() {
        // Premium is set before showRecords builds the adapter. The newest record is then at
        // position 0, and the oldest is at position 1, compared with the 180 lb profile weight.
        PremiumPrefs.setPremium(context);
        showRecords();
        assertEquals(3, adapter.getItemCount());
        assertEquals("178.00 lb", text(row(0), R.id.weight));
        assertEquals("+ 1.0 lb", text(row(1), R.id.diffWeight));
        assertEquals("180.00 lb", text(row(2), R.id.weight));
    }
}
