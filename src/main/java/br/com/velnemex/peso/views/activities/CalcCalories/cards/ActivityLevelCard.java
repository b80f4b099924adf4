/*
 * A card of five tappable images, one per activity level, plus a label naming the chosen level.
 * Each tap stores the level and calls notifyLevelSelected, which redraws through refreshSelection
 * and then passes the level to the onLevelSelected listener if one is set. refreshSelection
 * removes the tint from the previously chosen image, picks the image for the current level, shows
 * that level's label and tints the image with the current gender's color. setGender also redraws
 * but never calls the listener, so only taps report a level.
 */
package br.com.velnemex.peso.views.activities.CalcCalories.cards;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.utils.gender.ActivityLevel;
import br.com.velnemex.peso.utils.gender.Gender;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public final class ActivityLevelCard extends CardView {
   @BindView(R.id.sedentary_level)
   public ImageView sedentaryLevel;
   @BindView(R.id.light_level)
   public ImageView lightLevel;
   @BindView(R.id.moderate_level)
   public ImageView moderateLevel;
   @BindView(R.id.intense_level)
   public ImageView intenseLevel;
   @BindView(R.id.extreme_level)
   public ImageView extremeLevel;
   @BindView(R.id.activityLevel)
   public TextView activityLevelLabel;
   /**
    * The image tinted on the last refresh, remembered so the next refresh can clear that tint and
    * a single image stays highlighted.
    */
   private ImageView selectedLevel;
   private ActivityLevel activityLevel;
   private Gender currentGender;
   /**
    * Listener set by the host; while it is null, taps only redraw the card.
    */
   private Function1<? super ActivityLevel, Unit> onLevelSelected;

   public ActivityLevelCard(Context context) {
      super(context);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.inflateLayout();
   }

   /**
    * Unlike the plain constructor, this one rejects a null attribute set.
    */
   public ActivityLevelCard(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(attributeSet, "attributeSet");
      this.inflateLayout();
   }

   public final void inflateLayout() {
      // Inflates into this card itself and must run before any refresh, since binding fills the
      // image and label fields that refreshSelection reads.
      View.inflate(this.getContext(), R.layout.card_activity_level, this);
      ButterKnife.bind(this);
   }

   /**
    * Order matters: the card is redrawn, and a null level replaced with LIGHT, before the listener
    * sees the level, so the listener never receives null.
    */
   public final void notifyLevelSelected() {
      this.refreshSelection();
      Function1 listener = this.onLevelSelected;
      if (listener != null) {
         listener.invoke(this.activityLevel);
      }
   }

   public final void refreshSelection() {
      ImageView level;
      Gender gender;
      Context context;
      if (this.selectedLevel != null) {
         level = this.selectedLevel;
         if (level != null) {
            level.clearColorFilter();
         }
      }

      // A missing level becomes LIGHT and is kept. For example, a setGender call before any tap
      // leaves getActivityLevel returning LIGHT.
      if (this.activityLevel == null) {
         this.activityLevel = ActivityLevel.LIGHT;
      }

      String label;
      switch (this.activityLevel) {
      case SEDENTARY:
         level = this.sedentaryLevel;
         if (level == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sedentaryLevel");
         }
         break;
      case MODERATE:
         level = this.moderateLevel;
         if (level == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moderateLevel");
         }
         break;
      case INTENSE:
         level = this.intenseLevel;
         if (level == null) {
            Intrinsics.throwUninitializedPropertyAccessException("intenseLevel");
         }
         break;
      case EXTREME:
         level = this.extremeLevel;
         if (level == null) {
            Intrinsics.throwUninitializedPropertyAccessException("extremeLevel");
         }
         break;
      // LIGHT and any value not matched above land here, so the light image is the fallback
      // choice.
      default:
         level = this.lightLevel;
         if (level == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lightLevel");
         }
      }

      this.selectedLevel = level;
      // Label and tint are applied after selectedLevel is updated, so both describe the same
      // level.
      TextView labelView = this.activityLevelLabel;
      if (labelView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activityLevelLabel");
      }

      ActivityLevel currentLevel = this.activityLevel;
      if (currentLevel != null) {
         context = this.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         label = currentLevel.getLabel(context);
      } else {
         label = null;
      }

      labelView.setText(label);
      level = this.selectedLevel;
      if (level != null) {
         // With no gender known yet, the tint uses the male color.
         gender = this.currentGender;
         if (gender == null) {
            gender = Gender.MALE;
         }

         context = this.getContext();
         Intrinsics.checkExpressionValueIsNotNull(context, "context");
         // Trace: gender FEMALE with level INTENSE clears whatever image was tinted before and
         // tints the intense image with the female color.
         level.setColorFilter(gender.getColor(context));
      }

   }

   /**
    * Each of the five tap handlers only stores its level and delegates to notifyLevelSelected.
    */
   @OnClick(R.id.light_level)
   public final void lightLevelAction$app_release() {
      this.activityLevel = ActivityLevel.LIGHT;
      this.notifyLevelSelected();
   }

   @OnClick(R.id.moderate_level)
   public final void moderateLevelAction$app_release() {
      this.activityLevel = ActivityLevel.MODERATE;
      this.notifyLevelSelected();
   }

   @OnClick(R.id.intense_level)
   public final void intenseLevelAction$app_release() {
      this.activityLevel = ActivityLevel.INTENSE;
      this.notifyLevelSelected();
   }

   @OnClick(R.id.sedentary_level)
   public final void sedentaryLevelAction$app_release() {
      this.activityLevel = ActivityLevel.SEDENTARY;
      this.notifyLevelSelected();
   }

   @OnClick(R.id.extreme_level)
   public final void extremeLevelAction$app_release() {
      this.activityLevel = ActivityLevel.EXTREME;
      this.notifyLevelSelected();
   }

   public final ActivityLevel getActivityLevel() {
      return this.activityLevel;
   }

   /**
    * Stores the level without redrawing or notifying; the change shows on the next refresh.
    */
   public final void setActivityLevel(ActivityLevel activityLevel) {
      this.activityLevel = activityLevel;
   }

   /**
    * The image and label getters throw Kotlin's uninitialized-property exception while the views
    * are unbound, and their setters reject null.
    */
   public final ImageView getSedentaryLevel() {
      ImageView sedentaryLevel = this.sedentaryLevel;
      if (sedentaryLevel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sedentaryLevel");
      }

      return sedentaryLevel;
   }

   public final void setSedentaryLevel(ImageView sedentaryLevel) {
      Intrinsics.checkParameterIsNotNull(sedentaryLevel, "<set-?>");
      this.sedentaryLevel = sedentaryLevel;
   }

   public final ImageView getLightLevel() {
      ImageView lightLevel = this.lightLevel;
      if (lightLevel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lightLevel");
      }

      return lightLevel;
   }

   public final void setLightLevel(ImageView lightLevel) {
      Intrinsics.checkParameterIsNotNull(lightLevel, "<set-?>");
      this.lightLevel = lightLevel;
   }

   public final ImageView getModerateLevel() {
      ImageView moderateLevel = this.moderateLevel;
      if (moderateLevel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("moderateLevel");
      }

      return moderateLevel;
   }

   public final void setModerateLevel(ImageView moderateLevel) {
      Intrinsics.checkParameterIsNotNull(moderateLevel, "<set-?>");
      this.moderateLevel = moderateLevel;
   }

   public final ImageView getIntenseLevel() {
      ImageView intenseLevel = this.intenseLevel;
      if (intenseLevel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("intenseLevel");
      }

      return intenseLevel;
   }

   public final void setIntenseLevel(ImageView intenseLevel) {
      Intrinsics.checkParameterIsNotNull(intenseLevel, "<set-?>");
      this.intenseLevel = intenseLevel;
   }

   public final ImageView getExtremeLevel() {
      ImageView extremeLevel = this.extremeLevel;
      if (extremeLevel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("extremeLevel");
      }

      return extremeLevel;
   }

   public final void setExtremeLevel(ImageView extremeLevel) {
      Intrinsics.checkParameterIsNotNull(extremeLevel, "<set-?>");
      this.extremeLevel = extremeLevel;
   }

   public final TextView getActivityLevelLabel() {
      TextView activityLevelLabel = this.activityLevelLabel;
      if (activityLevelLabel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("activityLevelLabel");
      }

      return activityLevelLabel;
   }

   public final void setActivityLevelLabel(TextView activityLevelLabel) {
      Intrinsics.checkParameterIsNotNull(activityLevelLabel, "<set-?>");
      this.activityLevelLabel = activityLevelLabel;
   }

   public final ImageView getSelectedLevel() {
      return this.selectedLevel;
   }

   /**
    * Replacing this reference changes which image the next refresh clears.
    */
   public final void setSelectedLevel(ImageView selectedLevel) {
      this.selectedLevel = selectedLevel;
   }

   /**
    * Null until setGender or setCurrentGender is called.
    */
   public final Gender getCurrentGender() {
      return this.currentGender;
   }

   public final void setCurrentGender(Gender currentGender) {
      this.currentGender = currentGender;
   }

   public final Function1<ActivityLevel, Unit> getOnLevelSelected() {
      return (Function1<ActivityLevel, Unit>) this.onLevelSelected;
   }

   /**
    * Passing null removes the listener.
    */
   public final void setOnLevelSelected(Function1<? super ActivityLevel, Unit> onLevelSelected) {
      this.onLevelSelected = onLevelSelected;
   }

   /**
    * Called by the calculator screen on every info change. It redraws with the new gender's color,
    * leaves the listener untouched, and draws a null gender as male.
    */
   public final void setGender(Gender gender) {
      this.currentGender = gender;
      this.refreshSelection();
   }
}
