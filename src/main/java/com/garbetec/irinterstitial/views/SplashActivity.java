/*
 * Splash screen that shows an optional logo, then waits on InterstitialChecker. Depending on the
 * Boolean it reports, it either opens the main screen through Navigator or closes itself; the back
 * key also closes it.
 */
package com.garbetec.irinterstitial.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.garbetec.irinterstitial.AppResources;
import com.garbetec.irinterstitial.ads.InterstitialChecker;
import com.garbetec.irinterstitial.core.AppConstants;
import com.garbetec.irinterstitial.core.Navigator;

import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Caches findViewById results by id in a lazily created map; a null lookup is stored as null,
     * so get returns null again and the lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(AppResources.LayoutIds.activity_splash);
        // Only a positive resource id counts as a logo; 0 or below takes the hiding branch.
        if (AppConstants.logoResId > 0) {
            ((ImageView) _$_findCachedViewById(AppResources.ViewIds.logo)).setImageResource(AppConstants.logoResId);
        } else {
            // no logo configured: hide the view
            _$_findCachedViewById(AppResources.ViewIds.logo).setVisibility(View.GONE);
        }
        InterstitialChecker.check(this).whenDone(new InterstitialChecker.ResultCallback<Boolean>() {
            @Override
            public final void onResult(Boolean mayContinue) {
                if (mayContinue) {
                    Navigator.openMain(SplashActivity.this);
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // back key closes the splash
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning true consumes the back press so the default handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

}
