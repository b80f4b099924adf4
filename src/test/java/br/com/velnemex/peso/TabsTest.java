/*
 * Drives MainActivity under Robolectric through its four bottom tabs, with a profile, goals and
 * weight records seeded through the AppTest helpers, then checks the figures each fragment shows,
 * the screens its views start and the dialogs it raises. Each test builds the activity through
 * start(), which writes the goal-dialog preference first. Every interaction is followed by idle()
 * so that posted work and fragment transactions settle before a fragment or intent is read. List
 * rows are read through row(), which scrolls and lays out again until the holder exists. Chart
 * markers are reached by tapping the plot and reading the chart's private marker field.
 */
package br.com.velnemex.peso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.model.BodyFatCalculator;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.AppPreferences;
import br.com.velnemex.peso.utils.ChartMarker;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.utils.units.LengthUnit;
import br.com.velnemex.peso.utils.units.MassUnit;
import br.com.velnemex.peso.views.activities.BF.BFActivity;
import br.com.velnemex.peso.views.activities.BMI.BMIActivity;
import br.com.velnemex.peso.views.activities.CalcCalories.CalcCaloriesActivity;
import br.com.velnemex.peso.views.activities.GoalActivity;
import br.com.velnemex.peso.views.activities.MainActivity;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.activities.ProfileActivity;
import br.com.velnemex.peso.views.fragments.HistoricWeight.HistoricWeightFragment;
import br.com.velnemex.peso.views.fragments.More.MoreFragment;
import br.com.velnemex.peso.views.fragments.Statistics.StatisticsFragment;
import br.com.velnemex.peso.views.fragments.WeightController.WeightControllerFragment;

import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.views.SignInActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

/**
 * The expected figures rest on the profile saved by saveProfile(), which the assertions treat as
 * 80 kg at 180 cm, so every BMI here is the weight divided by 3.24 (1.80 squared).
 */
public class TabsTest extends AppTest {

    /**
     * The goal-dialog flag is written before the activity is built, so its creation already reads
     * false; idle() then drains the work posted during startup, so the first fragment is in place
     * on return.
     */
    private MainActivity start() {
        AppPreferences.Companion.getInstance(context).putBoolean(AppPreferences.Companion.getGoalDialogKey(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Clicks the bottom-navigation item with the given id and drains the main looper, so the
     * fragment transaction it starts has committed before shown() is called.
     */
    private static void tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Reads whichever fragment currently fills the R.id.content container; the tests check its
     * type to tell which tab is on screen.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, drains the looper and pops the next intent the activity recorded as
     * started; it returns null when the click started nothing, and assertOpens then fails on
     * getComponent().
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares the target class name only; extras and flags are checked separately where they
     * matter.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Holders exist only for rows that are laid out, and findViewHolderForAdapterPosition returns
     * null for any other position, so both layout passes must run before itemView is read.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // a page loaded from a scroll callback waits for the next layout
        list.requestLayout();
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the chart's last point (the newest and lowest: bottom right) and returns the marker it shows. */
    private ChartMarker tapLastPoint(View root) throws Exception {
        LineChart chart = root.findViewById(R.id.lineChart);
        float dp = context.getResources().getDisplayMetrics().density;
        // The touch lands 16 dp left of the right edge and 24 dp above the bottom, scaled by
        // screen density, which puts it inside the plotted area beside the last point; only
        // ACTION_DOWN is sent.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.getWidth() - 16 * dp, chart.getHeight() - 24 * dp, 0));
        // The shown marker is read by reflection from the field named marker, since the test has
        // no other handle to it.
        Field field = LineChart.class.getDeclaredField("marker");
        field.setAccessible(true);
        return (ChartMarker) field.get(chart);
    }

    @Test
    public void tabsKeepABackStackAndBackOnTheFirstTabLeaves() {
        // Opening Historic and then Statistics from the controller tab pushes two entries; each
        // Back pops one, moving the selected bottom item and the title along with it, and only a
        // Back on the first tab finishes the activity.
        saveProfile();
        MainActivity main = start();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        assertTrue(shown(main) instanceof WeightControllerFragment);
        assertEquals("Principal", main.getTitle());

        tab(main, R.id.navigation_historic);
        tab(main, R.id.navigation_statistics);
        assertTrue(shown(main) instanceof StatisticsFragment);
        assertEquals("Estatísticas", main.getTitle());

        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof HistoricWeightFragment);
        assertEquals(R.id.navigation_historic, navigation.getSelectedItemId());
        assertEquals("Histórico", main.getTitle());
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof WeightControllerFragment);
        assertEquals(R.id.navigation_controller, navigation.getSelectedItemId());
        assertFalse(main.isFinishing());

        // the interstitial prepared at the start did not load (no fill): the app is left all the same
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void controllerTabShowsGoalChartAndResults() throws Exception {
        UserProfile profile = saveProfile();
        Calendar inTenDays = Calendar.getInstance();
        // Ten days and twelve hours from now; the screen is expected to read ten days to the goal.
        inTenDays.add(Calendar.HOUR, 10 * 24 + 12);
        WeightGoal goal = new WeightGoal(75.0);
        goal.setCompletionDate(inTenDays.getTime());
        goal.save(context);
        saveRecord(78.0, date(2024, 1, 1));
        saveRecord(77.0, date(2024, 1, 5));
        MainActivity main = start();
        View root = shown(main).getView();

        // Start is 80 (profile), now is 77 (last record) and the goal is 75, so 2 kg remain and 3
        // of the 5 kg to lose are done, the 60 percent the ring is checked for; BMI is 77 / 3.24 =
        // 23.77.
        assertEquals("80.00 kg", text(root, R.id.initialWeightValue));
        assertEquals("77.00 kg", text(root, R.id.currentWeightValue));
        assertEquals("75.00 kg", text(root, R.id.goalWeightValue));
        assertEquals("2.00 kg", text(root, R.id.weightRemains));
        assertEquals("10 dias para a meta", text(root, R.id.daysToGoal));
        assertEquals(60f, ((com.timqi.sectorprogressview.ColorfulRingProgressView) root.findViewById(R.id.circleIndicator)).getPercent(), 0.01f);
        assertEquals("23.77", text(root, R.id.bmiValue));

        // the chart holds the profile weight and both records; a tap at the last (lowest, rightmost) point shows its marker
        ChartMarker marker = tapLastPoint(root);
        assertEquals("77.0kg", marker.getWeightTextView().getText().toString());
        assertEquals("23.77", marker.getBmiTextView().getText().toString());
        // The expected body fat comes from the same model call on 77 / 3.24 rather than a fixed
        // number, so it follows the profile's age.
        double bodyFat = BodyFatCalculator.Companion.calculate(77 / 3.24, profile.age(), true);
        assertEquals(String.format("%.2f%%", bodyFat), marker.getBodyFatTextView().getText().toString());

        assertOpens(BMIActivity.class, click(main, root.findViewById(R.id.bmiLayout)));
        assertOpens(BFActivity.class, click(main, root.findViewById(R.id.bodyFatLayout)));
        assertOpens(CalcCaloriesActivity.class, click(main, root.findViewById(R.id.caloriesLayout)));
        assertOpens(NewHistoricItemActivity.class, click(main, root.findViewById(R.id.floatButton)));

        // Options-menu items are clicked through the shadow, which records the started intent just
        // as a view click does.
        shadowOf(main).clickMenuItem(R.id.action_goal);
        assertOpens(GoalActivity.class, shadowOf(main).getNextStartedActivity());
        shadowOf(main).clickMenuItem(R.id.action_account);
        assertOpens(SignInActivity.class, shadowOf(main).getNextStartedActivity());
        // the marker is tapped last: it is never attached, so the post that lets ButterKnife take the next tap never runs
        Intent record = click(main, marker.findViewById(R.id.chart_marker_layout));
        assertOpens(NewHistoricItemActivity.class, record);
        // The tapped point reaches the editor as the serializable extra named item, holding the 77
        // kg record.
        assertEquals(77.0, ((WeightRecord) record.getSerializableExtra("item")).getWeight(), 0.001);
    }

    @Test
    public void poundProfileShowsPoundsInChartMarkerAndBmiDetails() throws Exception {
        // The profile is built with 66 and 150 in inches and pounds, so both the chart marker and
        // the BMI screen have to format in lb.
        UserProfile profile = new UserProfile(Gender.FEMALE, date(1990, 1, 1), 66.0, 150.0);
        profile.setLengthAndMassUnit(LengthUnit.IN, MassUnit.POUND);
        profile.save(context);
        saveRecord(149.5, date(2024, 1, 1));
        MainActivity main = start();
        assertEquals("149.5lb", tapLastPoint(shown(main).getView()).getWeightTextView().getText().toString());

        BMIActivity bmi = Robolectric.buildActivity(BMIActivity.class).setup().get();
        ((TextView) bmi.findViewById(R.id.weight)).setText("130");
        idle();
        // For 66 in (1.6764 m, squared 2.8103) BMI 18.5 to 25 spans 51.99 to 70.26 kg, shown as
        // 114.6-154.9 lb; the midpoint BMI 21.75 gives the ideal of 134.8 lb, and 130 lb lies
        // inside the range, so nothing is extra.
        assertEquals("134.8 lb", text(bmi.getWindow().getDecorView(), R.id.ideal_weight));
        assertEquals("114.6-154.9 lb", text(bmi.getWindow().getDecorView(), R.id.healthy_weight));
        assertEquals("0.0 lb", text(bmi.getWindow().getDecorView(), R.id.extra_weight));
    }

    @Test
    public void historyTabPagesRecordsNewestFirstWithDifferencesEditAndDelete() throws Exception {
        saveProfile();
        // Records run from 71 kg on the 1st to 82 kg on the 12th, one kilo up per day, so each
        // record is 1.0 kg above the next older one.
        for (int day = 1; day <= 12; day++) {
            saveRecord(70.0 + day, date(2024, 1, day));
        }
        MainActivity main = start();
        tab(main, R.id.navigation_historic);
        RecyclerView list = shown(main).getView().findViewById(R.id.list);
        // the ad row, one page of 10 records, the profile row
        assertEquals(12, list.getAdapter().getItemCount());
        // created and resumed, the list has one scroll listener
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        assertEquals(1, ((List<?>) listeners.get(list)).size());
        // no fill for the ad row: its card is hidden and the newest record starts at the top
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.adCard).getVisibility());
        // A top of 0 for the first record shows that the hidden ad row takes up no height.
        assertEquals(0, row(list, 1).getTop());

        View newest = row(list, 1);
        // The newest record, 82 kg, is compared with the 81 kg record before it and the rise is
        // shown in green.
        assertEquals("82.00 kg", text(newest, R.id.weight));
        assertEquals("+ 1.0 kg", text(newest, R.id.diffWeight));
        assertEquals(ContextCompat.getColor(context, R.color.green_500), ((TextView) newest.findViewById(R.id.diffWeight)).getCurrentTextColor());

        // scrolling to the end loads the next page
        list.scrollToPosition(11);
        idle();
        // 14 is the ad row, all 12 records and the profile row: the second page holds the two
        // records that were left.
        assertEquals(14, list.getAdapter().getItemCount());
        View oldest = row(list, 12);
        assertEquals("71.00 kg", text(oldest, R.id.weight));
        // The oldest record, 71 kg, is compared with the 80 kg profile weight (−9.0 kg); the
        // profile row has nothing older to compare with, hence the dash.
        assertEquals("- 9.0 kg", text(oldest, R.id.diffWeight));
        View profileRow = row(list, 13);
        assertEquals("80.00 kg", text(profileRow, R.id.weight));
        assertEquals("-", text(profileRow, R.id.diffWeight));

        Intent edit = click(main, row(list, 1));
        assertEquals(82.0, ((WeightRecord) edit.getSerializableExtra("item")).getWeight(), 0.001);

        // long press: edit or delete; delete asks first
        row(list, 1).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 in the options list is delete, and the record goes only once the
        // confirmation's positive button is pressed.
        options.getListView().performItemClick(null, 1, 1);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting the 82 kg record leaves 11 records, with 81 kg now the last one and at the top
        // of the list.
        assertEquals(11, WeightRecord.Companion.quantity(context));
        assertEquals(81.0, WeightRecord.Companion.lastRecord(context).getWeight(), 0.001);
        assertEquals("81.00 kg", text(row(list, 1), R.id.weight));

        // the header tells what each column is
        click(main, main.findViewById(R.id.weightLayout));
        assertEquals("Peso", ShadowToast.getTextOfLatestToast());
        click(main, main.findViewById(R.id.diffWeightLayout));
        assertEquals("Evolução do peso", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statisticsTabShowsProgressAndRecords() {
        saveProfile();
        WeightGoal goal = new WeightGoal(75.0);
        goal.save(context);
        saveRecord(78.0, date(2024, 1, 1));
        saveRecord(79.0, date(2024, 1, 3));
        saveRecord(76.0, date(2024, 1, 5));
        MainActivity main = start();
        tab(main, R.id.navigation_statistics);
        View root = shown(main).getView();

        // progress: profile (80 kg) to the last record (76 kg), decreases in red
        assertEquals("- 4.00", text(root, R.id.diffWeightValue));
        assertEquals("- 1.23", text(root, R.id.diffBMIValue));
        assertEquals("- 1.48", text(root, R.id.diffBFPercentValue));
        assertEquals(ContextCompat.getColor(context, R.color.red_500), ((TextView) root.findViewById(R.id.diffWeightValue)).getCurrentTextColor());
        assertEquals("Peso (kg)", text(root, R.id.weightProgressUnit));
        // records: losing weight, so the lowest values count
        assertEquals("Menor peso (kg)", text(root, R.id.weightRecordText));
        // Losing weight, the record is the minimum: 76 kg, with BMI 76 / 3.24 = 23.46.
        assertEquals("76.00", text(root, R.id.weightRecord));
        assertEquals("23.46", text(root, R.id.bmiRecord));

        // a goal above the profile weight makes the highest values the records
        WeightGoal current = WeightGoal.Companion.current(context);
        current.setWeight(85.0);
        current.save(context);
        // Switching away and back rebuilds the statistics fragment so it reads the changed goal;
        // the record is now the maximum, 79 kg.
        tab(main, R.id.navigation_historic);
        tab(main, R.id.navigation_statistics);
        root = shown(main).getView();
        assertEquals("Maior peso (kg)", text(root, R.id.weightRecordText));
        assertEquals("79.00", text(root, R.id.weightRecord));
        assertEquals("Maior IMC", text(root, R.id.bmiRecordText));
    }

    /** "Versão premium" opens the buy dialog. */
    private AlertDialog openPurchase(RecyclerView list) {
        // Premium is the third entry, position 2, in both the signed-out list of 9 and the
        // signed-in list of 12.
        row(list, 2).performClick();
        idle();
        AlertDialog buy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.message_buy_premium), text(buy.getWindow().getDecorView(), android.R.id.message));
        return buy;
    }

    /** "Sair", confirmed: signed out, the list drops backup, restore and logout. */
    private void logOut(RecyclerView list) {
        // In the signed-in list of 12 the logout entry is last, position 11; signing out drops
        // three entries, leaving the 9 of the signed-out list.
        assertEquals("Sair", text(row(list, 11), R.id.title));
        row(list, 11).performClick();
        idle();
        // The confirmation is read through ShadowAlertDialog, which hands back a platform
        // AlertDialog, hence the platform button constant here.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(UserPrefs.isLoggedIn(context));
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void moreTabListsEntriesBySignInAndOpensTheirScreens() {
        saveProfile();
        MainActivity main = start();
        tab(main, R.id.navigation_more);
        RecyclerView list = main.findViewById(R.id.moreList);
        // Signed out, the list has 9 entries, with profile first and share last at position 8.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Perfil", text(row(list, 0), R.id.title));
        assertEquals("Versão premium", text(row(list, 2), R.id.title));

        assertOpens(ProfileActivity.class, click(main, row(list, 0)));
        Intent share = click(main, row(list, 8));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(context.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
        openPurchase(list);

        // signed in: backup, restore and logout join; logout asks, signs out and reloads the list
        UserPrefs.saveUuid(context, "uid-1");
        // Leaving the tab and coming back rebuilds the list, so it picks up the stored uid and
        // grows to 12 entries.
        tab(main, R.id.navigation_historic);
        tab(main, R.id.navigation_more);
        list = main.findViewById(R.id.moreList);
        assertEquals(12, list.getAdapter().getItemCount());
        logOut(list);
    }

    @Test
    public void restoredMoreTabStillOpensPurchaseAndLogsOut() {
        saveProfile();
        // A stored uid counts as signed in, so the More list starts out with its 12 entries.
        UserPrefs.saveUuid(context, "uid-1");
        AppPreferences.Companion.getInstance(context).putBoolean(AppPreferences.Companion.getGoalDialogKey(), false);
        // Unlike start(), the controller is kept so that the activity can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        tab(controller.get(), R.id.navigation_more);
        // re-created, Main starts on its first tab again; Back shows the More tab restored from the back stack
        MainActivity main = controller.recreate().get();
        idle();
        main.onBackPressed();
        idle();
        assertTrue(shown(main) instanceof MoreFragment);
        RecyclerView list = shown(main).getView().findViewById(R.id.moreList);
        // The buy dialog is dismissed so that the logout confirmation becomes the latest dialog,
        // which logOut() then reads.
        openPurchase(list).dismiss();
        logOut(list);
    }
}
