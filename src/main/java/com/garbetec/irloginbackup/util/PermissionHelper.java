/*
 * Checks the runtime permission to write external storage and requests it if needed.
 */
package com.garbetec.irloginbackup.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

public class PermissionHelper {

    private static final String TAG = PermissionHelper.class.getName();

    /**
     * Before API level M, the permission is granted at install time, so true is returned at once.
     * Otherwise a missing permission starts an asynchronous request with code 1 and false is
     * returned; the outcome arrives later in the activity's onRequestPermissionsResult.
     */
    public static boolean checkStoragePermission(Activity activity) {
        // ASK PERMISSION
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG,"Permission is revoked");
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        }
        Log.v(TAG,"Permission is granted");
        return true;
    }
}
