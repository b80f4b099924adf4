/*
 * Entry point for backup and login features: a BackupBuilder collects settings and build() copies
 * them into AppConfig, while static helpers show dialogs and start activities. backup checks the
 * network, then storage permission, shows a progress dialog and starts StorageService's upload,
 * closing the dialog from its success or failure callback. confirmLogout clears the saved uuid and
 * signs out through AuthService, and showTutorial records through UserPrefs that the tutorial was
 * seen.
 */
package com.garbetec.irloginbackup.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.garbetec.irloginbackup.AppResources;
import com.garbetec.irloginbackup.preferences.UserPrefs;
import com.garbetec.irloginbackup.services.AuthService;
import com.garbetec.irloginbackup.services.StorageService;
import com.garbetec.irloginbackup.util.NetworkUtils;
import com.garbetec.irloginbackup.util.PermissionHelper;
import com.garbetec.irloginbackup.views.RestoreBackupActivity;
import com.garbetec.irloginbackup.views.SignInActivity;
import com.garbetec.irloginbackup.views.SignUpActivity;

public class Dialogs {

    /**
     * Copies all six builder fields into AppConfig, so fields never set on the builder also
     * overwrite old values: logoId becomes 0, and authToken and backupFolder become null.
     */
    private Dialogs(BackupBuilder builder) {
        AppConfig.logoId = builder.logoId;
        AppConfig.databaseName = builder.databaseName;
        AppConfig.webClientId = builder.webClientId;
        AppConfig.authToken = builder.authToken;
        AppConfig.rememberLogin = builder.rememberLogin;
        AppConfig.backupFolder = builder.backupFolder;
    }

    public static BackupBuilder builder(String databaseName, String webClientId) {
        return new BackupBuilder(databaseName, webClientId);
    }

    public static void backup(final Activity activity) {

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, AppResources.BackupStrings.need_internet,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // When this check returns false the method ends here with no dialog or message.
        if (PermissionHelper.checkStoragePermission(activity)) {
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(AppResources.BackupStrings.loading));
            progressDialog.show();
            // The listener is set on the service before uploadBackup runs; both callbacks cancel
            // the progress dialog before showing their toast.
            StorageService.getInstance(activity).setListener(new StorageService.UploadListener() {
                @Override
                public void onUploadSuccess() {
                    progressDialog.cancel();
                    Toast.makeText(activity, AppResources.BackupStrings.backup_success,
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onUploadFailure() {
                    progressDialog.cancel();
                    Toast.makeText(activity, AppResources.BackupStrings.error_backup,
                            Toast.LENGTH_SHORT).show();
                }
            }).uploadBackup();
        }
    }


    public static void confirmLogout(final Activity activity, final boolean stay, final LogoutCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setPositiveButton(AppResources.BackupStrings.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The uuid is cleared before signOut, and the callback runs last, after both.
                UserPrefs.saveUuid(activity, null);
                AuthService.getInstance(activity).signOut(stay);
                if (callback != null)
                    callback.onConfirmed();
            }
        });
        // Does nothing beyond the dismissal the dialog performs on a button press.
        builder.setNegativeButton(AppResources.BackupStrings.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.setTitle(AppResources.BackupStrings.are_you_sure_logout);
        builder.show();
    }

    public interface LogoutCallback {
        public void onConfirmed();
    }

    public static boolean isLoggedIn(Context context) {
        return UserPrefs.isLoggedIn(context);
    }

    public static void showTutorial(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(AppResources.BackupLayouts.dialog_tutorial_backup, null);
        // The flag is set from this button and, on API 17 and above, from the dismiss listener
        // too, so on those versions any way of closing the dialog marks it seen; a button press
        // can write it twice.
        builder.setPositiveButton(AppResources.BackupStrings.go_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserPrefs.setTutorialShown(activity, true);
            }
        }).setView(view);
        // AlertDialog.Builder.setOnDismissListener exists only from API 17, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    UserPrefs.setTutorialShown(activity, true);
                }
            });
        }
        builder.show();
    }

    /**
     * Starts RestoreBackupActivity with an explicit intent and no extras; the calling activity
     * stays in the back stack.
     */
    public static void startRestoreActivity(Activity activity) {
        Intent intent = new Intent(activity, RestoreBackupActivity.class);
        activity.startActivity(intent);
    }

    public static void openLogin(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        activity.startActivity(intent);
    }

    public static void startSignUpActivity(Activity activity) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Gathers settings with chained setters; nothing reaches AppConfig until build is called.
     */
    public static class BackupBuilder {

        private Dialogs manager;
        private String databaseName;
        private String webClientId;
        private String authToken;
        /**
         * Starts from AppConfig's current value, so leaving setEnabled uncalled keeps the existing
         * rememberLogin instead of resetting it.
         */
        private boolean rememberLogin = AppConfig.rememberLogin;
        private int logoId;
        private String backupFolder;

        public BackupBuilder(String databaseName, String webClientId) {
            this.databaseName = databaseName;
            this.webClientId = webClientId;
        }

        public BackupBuilder setLogo(int logoId) {
            this.logoId = logoId;
            return this;
        }

        public BackupBuilder setBackupName(String backupFolder) {
            this.backupFolder = backupFolder;
            return this;
        }

        public BackupBuilder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public BackupBuilder setEnabled(boolean rememberLogin) {
            this.rememberLogin = rememberLogin;
            return this;
        }

        /**
         * Each call makes a new Dialogs, whose constructor applies the settings; the returned
         * object itself has no instance state to use.
         */
        public Dialogs build() {
            manager = new Dialogs(this);
            return manager;
        }
    }

}
