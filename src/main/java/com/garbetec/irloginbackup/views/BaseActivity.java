/*
 * Screen helpers for subclasses: tinting the status bar, reporting whether storage permission is
 * missing, and showing a blocking progress dialog that a later call hides.
 */
package com.garbetec.irloginbackup.views;

import android.app.ProgressDialog;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.garbetec.irloginbackup.util.PermissionHelper;

public class BaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    protected void applyStatusBarColor(int colorRes) {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * @return true se a permissão de armazenamento precisou ser pedida
     */
    protected boolean requestStoragePermission() {
        // Returns the negation of the helper's check, so true whenever that check fails.
        return !PermissionHelper.checkStoragePermission(this);
    }

    protected void showProgress(int stringRes) {
        // Each call puts a new dialog in the field, so hideProgress dismisses only the most recent
        // one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(stringRes));
        // Not cancelable, so the back button cannot close it while the work runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void hideProgress() {
        // Needs an earlier showProgress call, because the field is only set there.
        progressDialog.dismiss();
    }
}
