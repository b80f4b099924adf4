/*
 * Lists the user's stored backups and restores one into the local database when it is tapped.
 * onCreate asks DatabaseService for the backup records; once they arrive, it wires up the list,
 * its adapter and this activity as click listener. A tap then downloads the chosen record's file
 * through StorageService and calls BackupFileBuilder.restoreDatabase, reporting the outcome in a
 * toast. Both loading and restoring need a network connection.
 */
package com.garbetec.irloginbackup.views;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.adapter.BackupAdapter;
import com.garbetec.irloginbackup.models.BackupRecord;
import com.garbetec.irloginbackup.services.DatabaseService;
import com.garbetec.irloginbackup.services.StorageService;
import com.garbetec.irloginbackup.util.BackupFileBuilder;
import com.garbetec.irloginbackup.util.NetworkUtils;

import java.io.File;
import java.util.List;

public class RestoreBackupActivity extends BaseActivity implements BackupAdapter.BackupClickListener {

    /**
     * Set only after a non-null result from loadBackups; it stays null when offline or when no
     * records come back.
     */
    private List<BackupRecord> backups;

    private BackupAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout noDataView;
    private ProgressBar progressBar;

    @Override
    public void onBackupClick(BackupRecord backup) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, AppResources.BackupStrings.need_internet, Toast.LENGTH_SHORT).show();
            return;
        }

            // The download and restore run only when requestStoragePermission() returns false;
            // otherwise the tap does nothing further here.
            if (!requestStoragePermission()) {
                showProgress(AppResources.BackupStrings.loading);
                StorageService.getInstance(this).downloadBackup(backup.getFile_path(), new StorageService.FileCallback<File>() {
                    @Override
                    public void onResult(File file) {
                        // restoreDatabase copies from its own fixed backup path, not from the
                        // returned File, so here the file only serves as a success signal. A null
                        // file skips the copy and reports an error.
                        boolean restored = file != null && BackupFileBuilder.restoreDatabase(RestoreBackupActivity.this);

                        hideProgress();
                        Toast.makeText(RestoreBackupActivity.this, restored ? AppResources.BackupStrings.restore_success : AppResources.BackupStrings.error_restore, Toast.LENGTH_SHORT).show();

                    }
                });
            }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.BackupLayouts.activity_restore_backup);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Enabling the Up button

        setTitle(AppResources.BackupStrings.restore_backups);

        recyclerView = (RecyclerView) findViewById(AppResources.BackupIds.recycleView);
        progressBar = (ProgressBar) findViewById(AppResources.BackupIds.progressBar);
        noDataView = (LinearLayout) findViewById(AppResources.BackupIds.noData);

        // When offline, the activity keeps its initial layout and no records are requested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, AppResources.BackupStrings.need_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        DatabaseService.getInstance(this).loadBackups(new DatabaseService.ResultCallback<List<BackupRecord>>() {
            @Override
            public void onResult(List<BackupRecord> records) {

                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A null result shows the empty-state view, while the list stays visible but has
                // no adapter.
                if (records == null) {
                    noDataView.setVisibility(View.VISIBLE);
                    return;
                }

                noDataView.setVisibility(View.GONE);

                backups = records;
                adapter = new BackupAdapter(backups);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RestoreBackupActivity.this, LinearLayoutManager.VERTICAL, false);
                linearLayoutManager.scrollToPosition(0);

                DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(),
                        linearLayoutManager.getOrientation());

                recyclerView.addItemDecoration(divider);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(adapter);

                // The listener is attached after the adapter is set; taps then route to
                // onBackupClick.
                adapter.setListener(RestoreBackupActivity.this);
            }
        });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Handling the Up button
        int id = item.getItemId();
        // The Up button closes this activity, and the item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish();

        }
        return super.onOptionsItemSelected(item);
    }
}
