/*
 * Form card that collects gender, age, height and weight and reports them together to one
 * listener. Every change in any of the three text fields, and every tap on a gender image, runs
 * notifyValueChanged, which parses all three texts again and calls onValueChanged with the current
 * gender. fillFromUser fills the form from the stored profile and the last weight record, and its
 * writes trigger the same notifications. initViews must bind the views before the text watchers
 * can be attached.
 */
package br.com.velnemex.peso.views.activities.BMI.cards;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.gender.Gender;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InfoCard extends CardView {
    @BindView(R.id.age)
    public TextInputEditText ageEditText;

    @BindView(R.id.height)
    public TextInputEditText heightEditText;

    @BindView(R.id.heightUnit)
    public TextView heightUnit;

    @BindView(R.id.weight)
    public TextInputEditText weightEditText;

    @BindView(R.id.weightUnit)
    public TextView weightUnit;

    @BindView(R.id.maleOption)
    public ImageView maleOption;

    @BindView(R.id.femaleOption)
    public ImageView femaleOption;

    /**
     * Null until a tap or fillFromUser picks a gender; while null, updateGenderColors tints
     * nothing and the listener receives null.
     */
    private Gender gender;

    /**
     * Single receiver of the parsed values; while it is null, notifyValueChanged still parses but
     * reports to no one, and setting a new one replaces the old.
     */
    private Function4<? super Gender, ? super Integer, ? super Double, ? super Double, Unit> onValueChanged;

    public InfoCard(Context context) {
        super(context);
        initViews();
    }

    public InfoCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Order matters: addTextWatchers reads the edit fields, which are null until bind has run on
     * the inflated layout.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.card_bmi_info, this);
        ButterKnife.bind(this);
        addTextWatchers();
    }

    /**
     * With no profile the profile fields are skipped, but the last weight record is still applied
     * and the listener notified. Each setText below fires the text watchers, so the listener hears
     * intermediate states, such as a new age with the old height, before the final notify reports
     * the finished form.
     */
    public final void fillFromUser() {
        UserProfile currentUser = UserProfile.Companion.currentUser(getContext());
        if (currentUser != null) {
            // Any gender other than MALE, null included, selects the female option; both branches
            // also recolor the images and notify.
            if (currentUser.getGender() == Gender.MALE) {
                onMaleOptionAction$app_release();
            } else {
                onFemaleOptionAction$app_release();
            }
            TextInputEditText ageEditText = this.ageEditText;
            if (ageEditText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ageEditText");
            }
            String ageText = String.format("%d", Arrays.copyOf(new Object[]{currentUser.age()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(ageText, "java.lang.String.format(format, *args)");
            ageEditText.setText(ageText);
            TextInputEditText weightEditText = this.weightEditText;
            if (weightEditText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weightEditText");
            }
            // Weight keeps one decimal: 72.34 becomes "72.3".
            String weightText = String.format("%.1f", Arrays.copyOf(new Object[]{currentUser.getWeight()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(weightText, "java.lang.String.format(format, *args)");
            // a decimal comma from the locale is shown as a dot
            weightEditText.setText(StringsKt.replace(weightText, ",", ".", false));
            TextInputEditText heightEditText = this.heightEditText;
            if (heightEditText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("heightEditText");
            }
            // %.0f rounds the height to a whole number: 175.6 becomes "176".
            String heightText = String.format("%.0f", Arrays.copyOf(new Object[]{currentUser.getHeight()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(heightText, "java.lang.String.format(format, *args)");
            heightEditText.setText(StringsKt.replace(heightText, ",", ".", false));
            TextView weightUnit = this.weightUnit;
            if (weightUnit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
            }
            // The unit labels are read through UserProfile.Companion for the same context.
            weightUnit.setText(UserProfile.Companion.massUnit(getContext()));
            TextView heightUnit = this.heightUnit;
            if (heightUnit == null) {
                Intrinsics.throwUninitializedPropertyAccessException("heightUnit");
            }
            heightUnit.setText(UserProfile.Companion.lenghtUnit(getContext()));
        }
        // A stored weight record overrides the profile weight written above, and it applies even
        // when no profile exists.
        WeightRecord lastRecord = WeightRecord.Companion.lastRecord(getContext());
        if (lastRecord != null) {
            TextInputEditText weightEditText = this.weightEditText;
            if (weightEditText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("weightEditText");
            }
            String recordWeightText = String.format("%.1f", Arrays.copyOf(new Object[]{lastRecord.getWeight()}, 1));
            Intrinsics.checkExpressionValueIsNotNull(recordWeightText, "java.lang.String.format(format, *args)");
            weightEditText.setText(StringsKt.replace(recordWeightText, ",", ".", false));
        }
        // Reports once more after every field is set, so the last call carries the complete form.
        notifyValueChanged();
    }

    /**
     * Each of the three fields gets its own identical watcher. Only onTextChanged acts, so each
     * keystroke in any field parses all three again.
     */
    public final void addTextWatchers() {
        TextInputEditText[] texts = new TextInputEditText[3];
        TextInputEditText ageEditText = this.ageEditText;
        if (ageEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ageEditText");
        }
        texts[0] = ageEditText;
        TextInputEditText heightEditText = this.heightEditText;
        if (heightEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("heightEditText");
        }
        texts[1] = heightEditText;
        TextInputEditText weightEditText = this.weightEditText;
        if (weightEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightEditText");
        }
        texts[2] = weightEditText;
        for (TextInputEditText text : texts) {
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    notifyValueChanged();
                }
            });
        }
    }

    /**
     * Both images are cleared first so at most one stays tinted; with a null gender neither is
     * tinted. The tint color comes from the gender itself.
     */
    public final void updateGenderColors() {
        ImageView femaleOption = this.femaleOption;
        if (femaleOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("femaleOption");
        }
        femaleOption.clearColorFilter();
        ImageView maleOption = this.maleOption;
        if (maleOption == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maleOption");
        }
        maleOption.clearColorFilter();
        Gender gender = this.gender;
        if (gender != null) {
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            int color = gender.getColor(context);
            ImageView selectedOption = gender == Gender.MALE ? this.maleOption : this.femaleOption;
            if (selectedOption == null) {
                Intrinsics.throwUninitializedPropertyAccessException(gender == Gender.MALE ? "maleOption" : "femaleOption");
            }
            selectedOption.setColorFilter(color);
        }
    }

    public final void notifyValueChanged() {
        TextInputEditText ageEditText = this.ageEditText;
        if (ageEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ageEditText");
        }
        String ageText = ageEditText.getText().toString();
        TextInputEditText heightEditText = this.heightEditText;
        if (heightEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("heightEditText");
        }
        String heightText = heightEditText.getText().toString();
        TextInputEditText weightEditText = this.weightEditText;
        if (weightEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightEditText");
        }
        String weightText = weightEditText.getText().toString();
        Double weight = null;
        Integer age = !StringsKt.isBlank(ageText) ? StringsKt.toIntOrNull(ageText) : null;
        Double height = !StringsKt.isBlank(heightText) ? StringsKt.toDoubleOrNull(heightText) : null;
        if (!StringsKt.isBlank(weightText)) {
            weight = StringsKt.toDoubleOrNull(weightText);
        }
        Function4<? super Gender, ? super Integer, ? super Double, ? super Double, Unit> listener = this.onValueChanged;
        if (listener != null) {
            // The gender is passed as stored, possibly null.
            listener.invoke(this.gender, age, height, weight);
        }
    }

    /**
     * Getters throw an exception naming the field when it was never bound.
     */
    public final TextInputEditText getAgeEditText() {
        TextInputEditText textInputEditText = this.ageEditText;
        if (textInputEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ageEditText");
        }
        return textInputEditText;
    }

    public final ImageView getFemaleOption() {
        ImageView imageView = this.femaleOption;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("femaleOption");
        }
        return imageView;
    }

    public final Gender getGender() {
        return this.gender;
    }

    public final TextInputEditText getHeightEditText() {
        TextInputEditText textInputEditText = this.heightEditText;
        if (textInputEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("heightEditText");
        }
        return textInputEditText;
    }

    public final TextView getHeightUnit() {
        TextView textView = this.heightUnit;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("heightUnit");
        }
        return textView;
    }

    public final ImageView getMaleOption() {
        ImageView imageView = this.maleOption;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maleOption");
        }
        return imageView;
    }

    /**
     * The stored listener is typed with wildcards; this getter casts it to the exact Function4
     * type without a check.
     */
    public final Function4<Gender, Integer, Double, Double, Unit> getOnValueChanged() {
        return (Function4<Gender, Integer, Double, Double, Unit>) this.onValueChanged;
    }

    public final TextInputEditText getWeightEditText() {
        TextInputEditText textInputEditText = this.weightEditText;
        if (textInputEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightEditText");
        }
        return textInputEditText;
    }

    public final TextView getWeightUnit() {
        TextView textView = this.weightUnit;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
        }
        return textView;
    }

    @OnClick(R.id.femaleOption)
    public final void onFemaleOptionAction$app_release() {
        this.gender = Gender.FEMALE;
        updateGenderColors();
        notifyValueChanged();
    }

    /**
     * Same steps for the male image.
     */
    @OnClick(R.id.maleOption)
    public final void onMaleOptionAction$app_release() {
        this.gender = Gender.MALE;
        updateGenderColors();
        notifyValueChanged();
    }

    /**
     * Setters for view fields reject null through the parameter check.
     */
    public final void setAgeEditText(TextInputEditText textInputEditText) {
        Intrinsics.checkParameterIsNotNull(textInputEditText, "<set-?>");
        this.ageEditText = textInputEditText;
    }

    public final void setFemaleOption(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.femaleOption = imageView;
    }

    /**
     * Only stores the value: unlike the option handlers it neither recolors the images nor
     * notifies the listener.
     */
    public final void setGender(Gender gender) {
        this.gender = gender;
    }

    public final void setHeightEditText(TextInputEditText textInputEditText) {
        Intrinsics.checkParameterIsNotNull(textInputEditText, "<set-?>");
        this.heightEditText = textInputEditText;
    }

    public final void setHeightUnit(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.heightUnit = textView;
    }

    public final void setMaleOption(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.maleOption = imageView;
    }

    /**
     * Accepts null, which turns notifications off.
     */
    public final void setOnValueChanged(Function4<? super Gender, ? super Integer, ? super Double, ? super Double, Unit> onValueChanged) {
        this.onValueChanged = onValueChanged;
    }

    public final void setWeightEditText(TextInputEditText textInputEditText) {
        Intrinsics.checkParameterIsNotNull(textInputEditText, "<set-?>");
        this.weightEditText = textInputEditText;
    }

    public final void setWeightUnit(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.weightUnit = textView;
    }
}
