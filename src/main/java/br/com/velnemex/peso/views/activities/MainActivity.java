/*
 * Hosts the app's four-tab main screen. A bottom navigation bar switches among a weight
 * controller, a history, a statistics and a More tab, and each switch replaces the content
 * container and pushes a back-stack entry named after the tab. The fragments list, tabNames,
 * tabTitles and the navigation menu items share indexes 0 to 3, and currentFragmentIndex points
 * into them. onCreate loads the titles before setupFragments reads the first one, then registers
 * the activity as purchase listener so a purchase refreshes the tab in view. onResume re-checks
 * the options menu, the signed-in profile, a one-time goal dialog and a rating prompt, while back
 * presses walk the back stack and keep the checked tab in step.
 */
package br.com.velnemex.peso.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightGoal;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.AppPreferences;
import br.com.velnemex.peso.utils.ShiftModeUtils;
import br.com.velnemex.peso.utils.date.DateFormatUtils;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.views.fragments.HistoricWeight.HistoricWeightFragment;
import br.com.velnemex.peso.views.fragments.More.MoreFragment;
import br.com.velnemex.peso.views.fragments.Refreshable;
import br.com.velnemex.peso.views.fragments.Statistics.StatisticsFragment;
import br.com.velnemex.peso.views.fragments.WeightController.WeightControllerFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends the billing base activity and registers itself, in onCreate, as that class's purchase
 * callback.
 */
public final class MainActivity extends com.garbetec.irinterstitial.views.BillingActivity
        implements com.garbetec.irinterstitial.views.BillingActivity.PurchaseCallback {

    /**
     * Filled by ButterKnife.bind in onCreate, and every reader throws if it is still null, so
     * nothing may touch it before binding.
     */
    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottomNavigationView;

    /**
     * Index of the tab in view, 0 to 3. The navigation listener and highlightTabFor set it, and
     * reloadFragments reads it.
     */
    private int currentFragmentIndex;

    /**
     * Built by setupFragments in tab order. highlightTabFor matches fragments against it by
     * identity through indexOf.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Used as fragment tags and back-stack entry names. This lets onBackPressed find a fragment
     * from an entry and lets setupFragments find a restored More tab by tabNames[3].
     */
    private final String[] tabNames = {"Controller", "Historic", "Statistics", "More"};

    /**
     * Starts empty and grows to four entries in loadTabTitles. A second call would append four
     * more and leave indexes 0 to 3 unchanged.
     */
    private String[] tabTitles = new String[0];

    /**
     * Lets onResume skip the rating prompt on the resume that follows onCreate.
     */
    private boolean isFirstResume = true;

    public final void setCurrentFragmentIndex(int index) {
        this.currentFragmentIndex = index;
    }

    /**
     * Every switch both replaces the content and pushes an entry, so the back stack grows by one
     * per tap, including a tap on the tab already shown.
     */
    public final void showFragment(Fragment fragment, String tag) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    private final void loadTabTitles() {
        // The order must match tabNames and the menu items, since all of them are read by the same
        // index.
        Integer[] ids = {R.string.principal, R.string.historic, R.string.statistics, R.string.more};
        for (Integer id : ids) {
            String title = getString(id.intValue());
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(id)");
            // Each pass copies the array one entry longer, which yields four titles in tab order.
            this.tabTitles = kotlin.collections.ArraysKt.plus(this.tabTitles, title);
        }
    }

    /**
     * Raises the action bar shadow while content is scrolled. An offset of 12 gives elevation 8,
     * and 0 or a negative value gives 0. The navigation listener passes 0 so that a newly shown
     * tab starts flat.
     */
    public final void onScrollChange(int offset) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(((float) offset) > 0.0f ? 8.0f : 0.0f);
        }
    }

    public final ArrayList<Fragment> getFragments() {
        return this.fragments;
    }

    public final String[] getTitles() {
        return this.tabTitles;
    }

    public final int getCurrentFragmentIndex() {
        return this.currentFragmentIndex;
    }

    /**
     * Builds the four tabs, shows the first, checks its menu item and installs the navigation
     * listener. tabTitles must already be loaded, because index 0 is read here.
     */
    public final void setupFragments() {
        BottomNavigationView bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
        }
        ShiftModeUtils.Companion.disableShiftMode(bottomNavigationView);
        WeightControllerFragment weightControllerFragment = new WeightControllerFragment();

        // Bound references handed to the fragments as callbacks
        final class OnScrollChangeReference extends FunctionReference implements kotlin.jvm.functions.Function1 {
            OnScrollChangeReference(MainActivity receiver) {
                super(1, receiver);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class);
            }

            @Override
            public Object invoke(Object o) {
                // The generic entry unboxes the Number argument and returns Unit, as a
                // one-argument function must, then forwards to the int overload.
                invoke(((Number) o).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(int offset) {
                ((MainActivity) receiver).onScrollChange(offset);
            }

            @Override
            public final String getName() {
                return "onScrollChange";
            }

            @Override
            public final String getSignature() {
                return "onScrollChange(I)V";
            }
        }
        // The controller tab reports its scroll offsets through this reference, which drives
        // onScrollChange.
        weightControllerFragment.setScrollCallback(new OnScrollChangeReference(this));
        this.fragments.add(weightControllerFragment);
        this.fragments.add(new HistoricWeightFragment());
        this.fragments.add(new StatisticsFragment());
        // after a re-creation the More tab restored from the back stack is the one that gets the callbacks
        Fragment restoredMore = getSupportFragmentManager().findFragmentByTag(this.tabNames[3]);
        // If no fragment with that tag survived, or it has another type, a fresh MoreFragment is
        // made. Either way it receives both callbacks below.
        MoreFragment moreFragment = restoredMore instanceof MoreFragment ? (MoreFragment) restoredMore : new MoreFragment();
        final class ShowDialogPremiumReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
            ShowDialogPremiumReference(MainActivity receiver) {
                super(0, receiver);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class);
            }

            @Override
            public final String getName() {
                return "showDialogPremium";
            }

            @Override
            public final String getSignature() {
                return "showDialogPremium()V";
            }

            @Override
            public Object invoke() {
                showDialogPremium();
                return Unit.INSTANCE;
            }

            public final void showDialogPremium() {
                ((MainActivity) receiver).showPurchaseDialog();
            }
        }
        // Lets the More tab open the billing base class's purchase dialog.
        moreFragment.setProCallback(new ShowDialogPremiumReference(this));
        final class ReloadFragmentsReference extends FunctionReference implements kotlin.jvm.functions.Function0 {
            ReloadFragmentsReference(MainActivity receiver) {
                super(0, receiver);
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class);
            }

            @Override
            public final String getName() {
                return "reloadFragments";
            }

            @Override
            public final String getSignature() {
                return "reloadFragments()V";
            }

            @Override
            public Object invoke() {
                reloadFragments();
                return Unit.INSTANCE;
            }

            public final void reloadFragments() {
                ((MainActivity) receiver).reloadFragments();
            }
        }
        // When the More tab calls this, the tab at currentFragmentIndex is refreshed.
        moreFragment.setExitCallback(new ReloadFragmentsReference(this));
        this.fragments.add(moreFragment);
        Fragment firstFragment = this.fragments.get(0);
        Intrinsics.checkExpressionValueIsNotNull(firstFragment, "fragments[firstFragmentIndex]");
        // Pushes the first back-stack entry. onBackPressed treats a single remaining entry as the
        // bottom and does not pop it.
        showFragment(firstFragment, this.tabNames[0]);
        setTitle(this.tabTitles[0]);
        bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
        }
        MenuItem item = bottomNavigationView.getMenu().getItem(0);
        Intrinsics.checkExpressionValueIsNotNull(item, "bottomNavigationView.men\u2026tItem(firstFragmentIndex)");
        item.setChecked(true);
        bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
        }
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem selectedItem) {
                Intrinsics.checkParameterIsNotNull(selectedItem, "item");
                int index;
                // Any id other than the three listed, including the controller item, falls to
                // index 0.
                switch (selectedItem.getItemId()) {
                    case R.id.navigation_historic:
                        index = 1;
                        break;
                    case R.id.navigation_more:
                        index = 3;
                        break;
                    case R.id.navigation_statistics:
                        index = 2;
                        break;
                    default:
                        index = 0;
                        break;
                }
                MainActivity.this.setCurrentFragmentIndex(index);
                Fragment fragment = MainActivity.this.getFragments().get(MainActivity.this.getCurrentFragmentIndex());
                Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[currentFragmentIndex]");
                // getTabNames gives the listener the private tag array, and the tag pushed here is
                // what onBackPressed later looks up.
                MainActivity.this.showFragment(fragment,
                        MainActivity.getTabNames(MainActivity.this)[MainActivity.this.getCurrentFragmentIndex()]);
                MainActivity.this.setTitle(MainActivity.this.getTitles()[MainActivity.this.getCurrentFragmentIndex()]);
                MainActivity.this.onScrollChange(0);
                return true;
            }
        });
    }

    /**
     * Refreshes the tab in view after a purchase, so the new state shows without switching tabs.
     */
    @Override
    public void onPurchased() {
        reloadFragments();
    }

    /**
     * Only the tab at currentFragmentIndex is refreshed, and only if it implements Refreshable;
     * the other tabs are left as they are.
     */
    public final void reloadFragments() {
        Fragment fragment = this.fragments.get(this.currentFragmentIndex);
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, is handled as a back press. A result code of
        // 33 shows the rating prompt instead.
        if (resultCode == Activity.RESULT_OK) {
            onBackPressed();
        } else if (resultCode == 33) {
            UiHelpers.showRatingPromptIfDue(this);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "fm");
        // With entries tab0, tab2, tab1 the count is 3, and index 1 names tab2, which is the
        // fragment shown after the pop. Its tab is therefore checked before popping.
        if (supportFragmentManager.getBackStackEntryCount() > 1) {
            // Go back to the previous entry and check its tab
            FragmentManager.BackStackEntry backEntry = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.getBackStackEntryCount() - 2);
            Intrinsics.checkExpressionValueIsNotNull(backEntry, "backEntry");
            Fragment prevFragment = supportFragmentManager.findFragmentByTag(backEntry.getName());
            Intrinsics.checkExpressionValueIsNotNull(prevFragment, "prevFragment");
            highlightTabFor(prevFragment);
            supportFragmentManager.popBackStack();
            return;
        }
        // At one entry or none, control passes to the ad manager's showInterstitialAndFinish
        // instead of popping the last tab.
        com.garbetec.irinterstitial.ads.AdManager.showInterstitialAndFinish(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Started before the layout is built. The same ad manager is called again when leaving
        // through onBackPressed.
        com.garbetec.irinterstitial.ads.AdManager.loadInterstitial(this);
        setContentView(R.layout.activity_main);
        // Binding must come before setupFragments, which throws if bottomNavigationView is still
        // null.
        ButterKnife.bind(this);
        loadTabTitles();
        UiHelpers.flattenActionBar(this);
        setupFragments();
        setPurchaseListener((com.garbetec.irinterstitial.views.BillingActivity.PurchaseCallback) this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Premium users get no options menu, so the buy item is absent. onResume invalidates the
        // menu so this check runs again.
        if (!com.garbetec.irinterstitial.ads.AdManager.isPremium((Context) this)) {
            getMenuInflater().inflate(R.menu.main_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem != null && menuItem.getItemId() == R.id.buy_premium) {
            showPurchaseDialog();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        // With no current user the profile screen opens, and showGoalDialog below then does
        // nothing, since it also needs a user.
        redirectToProfileIfLoggedOut();
        showGoalDialog();
        // The rating prompt is not checked on the first resume
        if (!this.isFirstResume) {
            showRatingPrompt();
        }
        this.isFirstResume = false;
    }

    private final void redirectToProfileIfLoggedOut() {
        if (UserProfile.Companion.currentUser(this) != null) {
            return;
        }
        Intent intent = new Intent(this, ProfileActivity.class);
        // The result of this request reaches onActivityResult, where RESULT_OK runs onBackPressed.
        startActivityForResult(intent, 9);
    }

    private final void showGoalDialog() {
        if (UserProfile.Companion.currentUser(this) != null) {
            AppPreferences preferences = AppPreferences.Companion.getInstance(this);
            // The flag defaults to true and is cleared before the dialog shows, so the dialog
            // appears at most once while the preference is kept, even if it is dismissed.
            if (preferences.getBoolean(AppPreferences.Companion.getGoalDialogKey(), true)) {
                preferences.putBoolean(AppPreferences.Companion.getGoalDialogKey(), false);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_goal, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.initial_goal_setted));
                builder.setView(dialogView);
                builder.setPositiveButton(getString(R.string.ok), null);
                // Edit opens GoalActivity, while OK only closes the dialog.
                builder.setNegativeButton(getString(R.string.edit), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(MainActivity.this, GoalActivity.class);
                        MainActivity.this.startActivity(intent);
                    }
                });
                AlertDialog dialog = builder.create();
                TextView goalText = dialogView.findViewById(R.id.goalText);
                TextView goalDate = dialogView.findViewById(R.id.goalDate);
                WeightGoal current = WeightGoal.Companion.current(this);
                // Without a current goal the dialog still shows, keeping the layout's own texts.
                if (current != null) {
                    if (goalText != null) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("%.2f ");
                        stringBuilder.append(UserProfile.Companion.massUnit(this));
                        String pattern = stringBuilder.toString();
                        Object[] args = new Object[]{current.getWeight()};
                        // Formats with the default locale. A goal of 72.5 with unit kg reads 72.50
                        // kg, or 72,50 kg where the comma is the decimal mark.
                        String format = String.format(pattern, Arrays.copyOf(args, args.length));
                        Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                        goalText.setText(format);
                    }
                    // Unlike goalText, a missing goalDate view throws here instead of being
                    // skipped.
                    Intrinsics.checkExpressionValueIsNotNull(goalDate, "goalDate");
                    DateFormat dateFormat = DateFormat.getDateInstance();
                    Intrinsics.checkExpressionValueIsNotNull(dateFormat, "DateFormat.getDateInstance()");
                    goalDate.setText(DateFormatUtils.shortDateFormat(dateFormat).format(current.getCompletionDate()));
                }
                dialog.show();
            }
        }
    }

    private final void showRatingPrompt() {
        // Needs at least three weight records; with two, nothing is shown.
        if (WeightRecord.Companion.quantity(this) >= 3) {
            UiHelpers.showRatingPromptIfDue(this);
        }
    }

    public static final String[] getTabNames(MainActivity mainActivity) {
        return mainActivity.tabNames;
    }

    /**
     * Brings index, title and checked item in line with a fragment taken from the back stack. A
     * fragment that is not in the list gives indexOf -1 and falls back to index 0, the controller
     * tab.
     */
    private final void highlightTabFor(Fragment fragment) {
        int indexOf = this.fragments.indexOf(fragment);
        if (indexOf < 0) {
            indexOf = 0;
        }
        this.currentFragmentIndex = indexOf;
        setTitle(this.tabTitles[indexOf]);
        BottomNavigationView bottomNavigationView = this.bottomNavigationView;
        if (bottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomNavigationView");
        }
        MenuItem item = bottomNavigationView.getMenu().getItem(indexOf);
        Intrinsics.checkExpressionValueIsNotNull(item, "bottomNavigationView.menu.getItem(index)");
        item.setChecked(true);
    }
}
