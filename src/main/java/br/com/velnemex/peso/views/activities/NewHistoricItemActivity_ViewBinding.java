package br.com.velnemex.peso.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

public final class NewHistoricItemActivity_ViewBinding implements Unbinder {
    private NewHistoricItemActivity target;
    private View viewImageView;
    private View viewEditImage;
    private View viewSaveButton;
    private View viewDateLayout;

    public NewHistoricItemActivity_ViewBinding(final NewHistoricItemActivity target, View source) {
        this.target = target;
        View view = b_2.a(source, R.id.imageView, "field 'imageView' and method 'onShowImageViewDialog'");
        target.imageView = b_2.b(view, R.id.imageView, "field 'imageView'", ImageView.class);
        this.viewImageView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onShowImageViewDialog();
            }
        });
        view = b_2.a(source, R.id.editImage, "field 'editImage' and method 'onShowEditImageDialog'");
        target.editImage = b_2.b(view, R.id.editImage, "field 'editImage'", ImageButton.class);
        this.viewEditImage = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onShowEditImageDialog();
            }
        });
        view = b_2.a(source, R.id.saveButton, "field 'saveButton' and method 'saveAction$app_release'");
        target.saveButton = b_2.b(view, R.id.saveButton, "field 'saveButton'", Button.class);
        this.viewSaveButton = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.saveAction$app_release();
            }
        });
        target.weight = b_2.a(source, R.id.weight, "field 'weight'", EditText.class);
        target.bfPercent = b_2.a(source, R.id.bfPercent, "field 'bfPercent'", EditText.class);
        target.comment = b_2.a(source, R.id.comment, "field 'comment'", EditText.class);
        target.weightUnit = b_2.a(source, R.id.weightUnit, "field 'weightUnit'", TextView.class);
        target.dateTextView = b_2.a(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.adViewNative = b_2.a(source, R.id.adViewNative, "field 'adViewNative'", NativeAppInstallAdView.class);
        View view2 = b_2.a(source, R.id.dateLayout, "method 'showDatePicker$app_release'");
        this.viewDateLayout = view2;
        view2.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.showDatePicker$app_release();
            }
        });
    }
}
