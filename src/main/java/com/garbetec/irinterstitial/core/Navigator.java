/*
 * Starts MainActivity and finishes the caller, so pressing back does not return to it.
 */
package com.garbetec.irinterstitial.core;

import android.app.Activity;
import android.content.Intent;

import br.com.velnemex.peso.views.activities.MainActivity;

public final class Navigator {

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
