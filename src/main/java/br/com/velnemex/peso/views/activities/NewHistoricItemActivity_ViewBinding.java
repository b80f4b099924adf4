/*
 * Connects NewHistoricItemActivity's layout to its fields and click handlers for ButterKnife. The
 * constructor looks up each required view by id and casts it to the field's type. For the four
 * clickable views it also keeps the view and sets a debouncing listener that calls the matching
 * activity method. unbind reverses this: it nulls every field, removes the four listeners and
 * drops its own references, and it throws if called twice.
 */
package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class NewHistoricItemActivity_ViewBinding implements Unbinder {
    private NewHistoricItemActivity target;
    /**
     * Clickable views are kept here only so that unbind can detach their listeners.
     */
    private View viewImageView;
    private View viewEditImage;
    private View viewSaveButton;
    private View viewDateLayout;

    public NewHistoricItemActivity_ViewBinding(final NewHistoricItemActivity target, View source) {
        this.target = target;
        // One lookup serves both the field and the click handler. findRequiredView throws, naming
        // the field and method, if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onShowImageViewDialog'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        this.viewImageView = view;
        // ButterKnife's debouncing listener ignores a repeat tap that arrives before it resets, so
        // a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowImageViewDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.editImage, "field 'editImage' and method 'onShowEditImageDialog'");
        target.editImage = Utils.castView(view, R.id.editImage, "field 'editImage'", ImageButton.class);
        this.viewEditImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShowEditImageDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveAction$app_release'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
        this.viewSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveAction$app_release();
            }
        });
        // These six views are fields only, with no click handler, so they are not kept for unbind.
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", EditText.class);
        target.bfPercent = Utils.findRequiredViewAsType(source, R.id.bfPercent, "field 'bfPercent'", EditText.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", EditText.class);
        target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.adViewNative = Utils.findRequiredViewAsType(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
        // dateLayout has a click handler but no field, so only the view reference is stored.
        view = Utils.findRequiredView(source, R.id.dateLayout, "method 'showDatePicker$app_release'");
        this.viewDateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDatePicker$app_release();
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        NewHistoricItemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind throw instead of touching views that were
        // already released.
        this.target = null;
        target.imageView = null;
        target.editImage = null;
        target.saveButton = null;
        target.weight = null;
        target.bfPercent = null;
        target.comment = null;
        target.weightUnit = null;
        target.dateTextView = null;
        target.adViewNative = null;
        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        this.viewImageView.setOnClickListener(null);
        this.viewImageView = null;
        this.viewEditImage.setOnClickListener(null);
        this.viewEditImage = null;
        this.viewSaveButton.setOnClickListener(null);
        this.viewSaveButton = null;
        this.viewDateLayout.setOnClickListener(null);
        this.viewDateLayout = null;
    }
}
