package br.com.velnemex.peso.views.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.a.b_2;

public final class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.bottomNavigationView = b_2.a(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }
}
