/*
 * Custom card that collects gender, age, height and waist and reports them through the
 * onValueChanged callback. init inflates the ratio input layout, binds the views through
 * ButterKnife and attaches a text watcher to each input, so every keystroke calls onInputChanged.
 * onInputChanged parses the three texts and forwards them with the selected gender. Taps on the
 * male and female icons set the gender, retint the icons through updateGenderOptions and report
 * again. loadUser fills every input and both unit labels from the current user profile, then ends
 * with one more report.
 */
package br.com.velnemex.peso.views.activities.WHRatio.cards;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.gender.Gender;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InfoCard
  extends CardView
{
  @BindView(R.id.age)
  public EditText ageEditText;
  /**
   * Receives (gender, age, height, waist) after every edit or gender tap. Any argument is null
   * when its input is blank or no gender has been picked. While this is null, changes are simply
   * dropped.
   */
  private Function4<? super Gender, ? super Integer, ? super Integer, ? super Float, Unit> onValueChanged;
  /**
   * Null until a gender icon is tapped or loadUser finds a user. setGender changes it without
   * recoloring the icons or notifying the listener.
   */
  private Gender gender;
  @BindView(R.id.femaleOption)
  public ImageView femaleOption;
  @BindView(R.id.height)
  public EditText heightEditText;
  @BindView(R.id.heightUnit)
  public TextView heightUnit;
  @BindView(R.id.maleOption)
  public ImageView maleOption;
  @BindView(R.id.waist)
  public EditText waistEditText;
  @BindView(R.id.waistUnit)
  public TextView waistUnit;
  
  public InfoCard(Context context)
  {
    super(context);
    init();
  }
  
  public InfoCard(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    init();
  }
  
  /**
   * The order matters: bind needs the inflated children to exist, and addTextWatchers needs the
   * fields that bind fills, or it would call addTextChangedListener on null.
   */
  public final void init()
  {
    View.inflate(getContext(), R.layout.card_ratio_info, this);
    ButterKnife.bind(this);
    addTextWatchers();
  }
  
  public final void addTextWatchers()
  {
    EditText[] editTexts = new EditText[3];
    editTexts[0] = ageEditText;
    editTexts[1] = heightEditText;
    editTexts[2] = waistEditText;
    for (EditText editText : editTexts) {
      editText.addTextChangedListener(new TextWatcher()
      {
        public void afterTextChanged(Editable editable) {}
        
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        
        public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
          // Also fires for programmatic setText, so loadUser triggers several reports while it
          // fills the inputs.
          onInputChanged();
        }
      });
    }
  }
  
  public final void loadUser()
  {
    UserProfile user = UserProfile.Companion.currentUser(getContext());
    if (user != null)
    {
      // Gender is set before the texts so that the reports fired by each setText already carry it.
      // A user whose gender is anything but MALE gets the female option.
      if (user.getGender() == Gender.MALE) {
        onMaleOptionAction$app_release();
      } else {
        onFemaleOptionAction$app_release();
      }
      Object[] ageArgs = { user.age() };
      String age = String.format("%d", Arrays.copyOf(ageArgs, ageArgs.length));
      ageEditText.setText(age);
      Object[] heightArgs = { user.getHeight() };
      // String.format uses the default locale, so a decimal comma is turned into a dot. For
      // example, a waist of 82.5 formats as "82,5" in pt-BR and becomes "82.5", which
      // Float.parseFloat accepts; a height of 170.4 becomes "170", which parseInt accepts.
      String height = String.format("%.0f", Arrays.copyOf(heightArgs, heightArgs.length));
      heightEditText.setText(StringsKt.replace(height, ",", ".", false));
      // A waist of exactly 0.0 is not written, so the field keeps its current text and, if empty,
      // is reported as null.
      if (!Intrinsics.areEqual(user.getWaist(), 0.0D))
      {
        Object[] waistArgs = { user.getWaist() };
        String waist = String.format("%.1f", Arrays.copyOf(waistArgs, waistArgs.length));
        waistEditText.setText(StringsKt.replace(waist, ",", ".", false));
      }
      String unit = UserProfile.Companion.lenghtUnit(getContext());
      waistUnit.setText(unit);
      heightUnit.setText(unit);
    }
    // Runs even when there is no current user, so the listener always gets the current state once
    // loadUser returns.
    onInputChanged();
  }
  
  public final void updateGenderOptions()
  {
    // Both filters are cleared first so that only the selected icon stays tinted; with a null
    // gender, both icons end up untinted.
    femaleOption.clearColorFilter();
    maleOption.clearColorFilter();
    Gender selectedGender = gender;
    if (selectedGender != null)
    {
      int color = selectedGender.getColor(getContext());
      ImageView selectedOption;
      if (selectedGender == Gender.MALE) {
        selectedOption = maleOption;
      } else {
        selectedOption = femaleOption;
      }
      selectedOption.setColorFilter(color);
    }
  }
  
  /**
   * Reads all three inputs on every call instead of only the one that changed. Reports sent while
   * loadUser is still filling the inputs can therefore carry older or empty values for the fields
   * not yet set.
   */
  public final void onInputChanged()
  {
    String ageText = ageEditText.getText().toString();
    String heightText = heightEditText.getText().toString();
    String waistText = waistEditText.getText().toString();
    // blank inputs are passed on as null
    Float waist = null;
    // Age and height go through Integer.parseInt, so text such as "170.5" throws
    // NumberFormatException out of this method and out of the text watcher that called it.
    Integer age = !StringsKt.isBlank(ageText) ? Integer.valueOf(Integer.parseInt(ageText)) : null;
    Integer height = !StringsKt.isBlank(heightText) ? Integer.valueOf(Integer.parseInt(heightText)) : null;
    if (!StringsKt.isBlank(waistText)) {
      waist = Float.parseFloat(waistText);
    }
    Function4<? super Gender, ? super Integer, ? super Integer, ? super Float, Unit> listener = onValueChanged;
    if (listener != null)
    {
      listener.invoke(gender, age, height, waist);
    }
  }
  
  public final EditText getAgeEditText()
  {
    return ageEditText;
  }
  
  public final ImageView getFemaleOption()
  {
    return femaleOption;
  }
  
  public final Gender getGender()
  {
    return gender;
  }
  
  public final EditText getHeightEditText()
  {
    return heightEditText;
  }
  
  public final TextView getHeightUnit()
  {
    return heightUnit;
  }
  
  public final ImageView getMaleOption()
  {
    return maleOption;
  }
  
  public final Function4<Gender, Integer, Integer, Float, Unit> getOnValueChanged()
  {
    return (Function4<Gender, Integer, Integer, Float, Unit>)onValueChanged;
  }
  
  public final EditText getWaistEditText()
  {
    return waistEditText;
  }
  
  public final TextView getWaistUnit()
  {
    return waistUnit;
  }
  
  @OnClick(R.id.femaleOption)
  public final void onFemaleOptionAction$app_release()
  {
    gender = Gender.FEMALE;
    updateGenderOptions();
    onInputChanged();
  }
  
  @OnClick(R.id.maleOption)
  public final void onMaleOptionAction$app_release()
  {
    gender = Gender.MALE;
    updateGenderOptions();
    onInputChanged();
  }
  
  public final void setAgeEditText(EditText ageEditText)
  {
    this.ageEditText = ageEditText;
  }
  
  public final void setFemaleOption(ImageView femaleOption)
  {
    this.femaleOption = femaleOption;
  }
  
  public final void setGender(Gender gender)
  {
    this.gender = gender;
  }
  
  public final void setHeightEditText(EditText heightEditText)
  {
    this.heightEditText = heightEditText;
  }
  
  public final void setHeightUnit(TextView heightUnit)
  {
    this.heightUnit = heightUnit;
  }
  
  public final void setMaleOption(ImageView maleOption)
  {
    this.maleOption = maleOption;
  }
  
  public final void setOnValueChanged(Function4<? super Gender, ? super Integer, ? super Integer, ? super Float, Unit> onValueChanged)
  {
    this.onValueChanged = onValueChanged;
  }
  
  public final void setWaistEditText(EditText waistEditText)
  {
    this.waistEditText = waistEditText;
  }
  
  public final void setWaistUnit(TextView waistUnit)
  {
    this.waistUnit = waistUnit;
  }
}
