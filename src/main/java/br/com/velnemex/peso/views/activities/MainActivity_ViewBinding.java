/*
 * Binds MainActivity's navigation bar for ButterKnife. The constructor requires the
 * bottom_navigation view and fails if it is absent, and unbind clears it; a second unbind throws
 * because target is already null.
 */
package br.com.velnemex.peso.views.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bottomNavigationView = null;
    }
}
