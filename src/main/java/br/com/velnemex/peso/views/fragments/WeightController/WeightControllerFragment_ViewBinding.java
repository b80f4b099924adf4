/*
 * Connects WeightControllerFragment to its layout. The constructor finds the three cards, the
 * scroll view, the add button and the ad views by id and stores them in the fragment. It also
 * makes a click on the add button call openAddNewItemActivity$app_release. unbind reverses this
 * once, clearing the fields and the button's click listener.
 */
package br.com.velnemex.peso.views.fragments.WeightController;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ScrollView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.views.fragments.WeightController.cards.GoalCard;
import br.com.velnemex.peso.views.fragments.WeightController.cards.GraphCard;
import br.com.velnemex.peso.views.fragments.WeightController.cards.ResultCard;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class WeightControllerFragment_ViewBinding implements Unbinder {
    private WeightControllerFragment target;
    /**
     * Kept apart from the fragment's floatButton field so that unbind can still detach the click
     * listener after that field is nulled.
     */
    private View floatButtonView;

    public WeightControllerFragment_ViewBinding(final WeightControllerFragment target, View source) {
        this.target = target;
        target.goalCard = Utils.findRequiredViewAsType(source, R.id.goalCard, "field 'goalCard'", GoalCard.class);
        target.resultCard = Utils.findRequiredViewAsType(source, R.id.resultCard, "field 'resultCard'", ResultCard.class);
        target.graphCard = Utils.findRequiredViewAsType(source, R.id.graphCard, "field 'graphCard'", GraphCard.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // Looked up as a plain View first because the same view both fills the floatButton field
        // and receives the click listener. castView then checks that it is a FloatingActionButton.
        View view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'openAddNewItemActivity$app_release'");
        target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", FloatingActionButton.class);
        this.floatButtonView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable
        // runs, and forwards the others to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAddNewItemActivity$app_release();
            }
        });
        target.adCard = Utils.findRequiredViewAsType(source, R.id.adCard, "field 'adCard'", CardView.class);
        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WeightControllerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.goalCard = null;
        target.resultCard = null;
        target.graphCard = null;
        target.scrollView = null;
        target.floatButton = null;
        target.adCard = null;
        target.adViewNative = null;
        // Detaching the listener drops the reference to the fragment that the anonymous class held
        // through the button.
        this.floatButtonView.setOnClickListener(null);
        this.floatButtonView = null;
    }
}
