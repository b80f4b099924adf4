/*
 * Shows the More menu as a list built from MenuItem.Companion.defaultItems and turns a tap on an
 * entry into an action. The list is rebuilt on each resume, so entries appear and disappear with
 * sign-in and premium state. A tap matches the entry id against the Screen identifiers and passes
 * the match to open. open starts an activity, runs a backup dialog, opens the store, shares text,
 * or invokes a callback set by the host.
 */
package br.com.velnemex.peso.views.fragments.More;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.MenuItem;
import br.com.velnemex.peso.model.Screen;
import br.com.velnemex.peso.utils.date.UiHelpers;
import br.com.velnemex.peso.views.activities.BF.BFActivity;
import br.com.velnemex.peso.views.activities.BMI.BMIActivity;
import br.com.velnemex.peso.views.activities.CalcCalories.CalcCaloriesActivity;
import br.com.velnemex.peso.views.activities.NotificationActivity;
import br.com.velnemex.peso.views.activities.ProfileActivity;
import br.com.velnemex.peso.views.activities.WHRatio.WaistHeightRatioActivity;
import br.com.velnemex.peso.views.fragments.Refreshable;

import com.garbetec.irloginbackup.backup.Dialogs;

/**
 * The More tab: the entries of MenuItem, each opening its screen
 */
public final class MoreFragment extends Fragment implements Refreshable {
    /**
     * All four calculators are launched from the host activity with this code, so their results
     * reach the activity's onActivityResult under a single value.
     */
    private static final int calculatorRequestCode = 1;
    /**
     * Both callbacks are invoked without a null check, so the host must set them before the pro or
     * logout entries can be tapped.
     */
    private Function0<Unit> proCallback;
    private Function0<Unit> exitCallback;
    private RecyclerView moreList;

    public final void setProCallback(Function0<Unit> proCallback) {
        this.proCallback = proCallback;
    }

    public final void setExitCallback(Function0<Unit> exitCallback) {
        this.exitCallback = exitCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // moreList is first assigned here, so refresh needs onCreateView to have run; onResume
        // comes after it in the fragment lifecycle.
        this.moreList = view.findViewById(R.id.moreList);
        this.moreList.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    // Rebuilt each time, so the entries follow sign-in and premium
    @Override
    public void refresh() {
        // The adapter captures this array, and a later refresh replaces the whole adapter rather
        // than changing the array.
        final MenuItem[] items = MenuItem.Companion.defaultItems(getActivity());
        this.moreList.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.length;
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_more, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                final MenuItem item = items[position];
                // The icon is resolved by drawable name at bind time; getIdentifier returns 0 when
                // no drawable has that name.
                holder.icon.setImageResource(getResources().getIdentifier(item.getDrawableName(), "drawable", getActivity().getPackageName()));
                holder.title.setText(item.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loop checks every Screen's identifier against the entry id and calls
                        // open for each match.
                        for (Screen screen : Screen.values()) {
                            if (screen.identifier().equals(item.getId())) {
                                open(screen);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Each case performs one action, and a Screen with no case here does nothing.
     */
    private void open(Screen screen) {
        Activity activity = getActivity();
        switch (screen) {
            case PROFILE:
                startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case NOTIFICATIONS:
                startActivity(new Intent(activity, NotificationActivity.class));
                break;
            case PRO:
                this.proCallback.invoke();
                break;
            case BACKUP:
                Dialogs.backup(activity);
                break;
            case RESTORE_BACKUP:
                Dialogs.startRestoreActivity(activity);
                break;
            // The calculators answer to MainActivity, which may then ask for a rating
            case BF:
                activity.startActivityForResult(new Intent(activity, BFActivity.class), calculatorRequestCode);
                break;
            case BMI:
                activity.startActivityForResult(new Intent(activity, BMIActivity.class), calculatorRequestCode);
                break;
            case CALORIES:
                activity.startActivityForResult(new Intent(activity, CalcCaloriesActivity.class), calculatorRequestCode);
                break;
            case WH_RATIO:
                activity.startActivityForResult(new Intent(activity, WaistHeightRatioActivity.class), calculatorRequestCode);
                break;
            case RATE_US:
                UiHelpers.openStorePage(activity);
                break;
            case SHARE:
                // A plain-text ACTION_SEND carrying the share_text string, and the system picks
                // the receiving app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(intent);
                break;
            case EXIT:
                // exitCallback runs only from onConfirmed, so the host is told about logout only
                // after the dialog reports confirmation.
                Dialogs.confirmLogout(activity, true, new Dialogs.LogoutCallback() {
                    @Override
                    public void onConfirmed() {
                        MoreFragment.this.exitCallback.invoke();
                    }
                });
                break;
        }
    }

    /**
     * Finds the icon and title views once per inflated row, so binding only sets their content.
     */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.title = view.findViewById(R.id.title);
        }
    }
}
