/*
 * Connects an ActivityLevelCard to its layout. For each of the five level images, the constructor
 * finds the view by id, stores it in the card's matching field and sets a click listener that
 * calls the card's action method for that level; it then finds the label. The views that carry
 * listeners are also kept here, so unbind can clear the card's fields and then detach all five
 * listeners. unbind may run once; a second call fails.
 */
package br.com.velnemex.peso.views.activities.CalcCalories.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ActivityLevelCard_ViewBinding implements Unbinder {
  private ActivityLevelCard target;

  /**
   * These five references mirror the card's image fields but outlive their clearing in unbind,
   * which still needs them to remove the listeners.
   */
  private View sedentaryLevelView;

  private View lightLevelView;

  private View moderateLevelView;

  private View intenseLevelView;

  private View extremeLevelView;

  public ActivityLevelCard_ViewBinding(final ActivityLevelCard target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming both the field and the handler when the id
    // is missing; castView then fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.sedentary_level, "field 'sedentaryLevel' and method 'sedentaryLevelAction$app_release'");
    target.sedentaryLevel = Utils.castView(view, R.id.sedentary_level, "field 'sedentaryLevel'", ImageView.class);
    sedentaryLevelView = view;
    // The listener is ButterKnife's debouncing kind, which can drop a tap that follows another too
    // closely, and it holds the card through the captured final parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sedentaryLevelAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_level, "field 'lightLevel' and method 'lightLevelAction$app_release'");
    target.lightLevel = Utils.castView(view, R.id.light_level, "field 'lightLevel'", ImageView.class);
    lightLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lightLevelAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.moderate_level, "field 'moderateLevel' and method 'moderateLevelAction$app_release'");
    target.moderateLevel = Utils.castView(view, R.id.moderate_level, "field 'moderateLevel'", ImageView.class);
    moderateLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moderateLevelAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.intense_level, "field 'intenseLevel' and method 'intenseLevelAction$app_release'");
    target.intenseLevel = Utils.castView(view, R.id.intense_level, "field 'intenseLevel'", ImageView.class);
    intenseLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.intenseLevelAction$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.extreme_level, "field 'extremeLevel' and method 'extremeLevelAction$app_release'");
    target.extremeLevel = Utils.castView(view, R.id.extreme_level, "field 'extremeLevel'", ImageView.class);
    extremeLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.extremeLevelAction$app_release();
      }
    });
    // The label gets no listener, so it is looked up and cast in one step.
    target.activityLevelLabel = Utils.findRequiredViewAsType(source, R.id.activityLevel, "field 'activityLevelLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityLevelCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sedentaryLevel = null;
    target.lightLevel = null;
    target.moderateLevel = null;
    target.intenseLevel = null;
    target.extremeLevel = null;
    target.activityLevelLabel = null;

    // Detaching each listener drops its captured reference to the card, so the views no longer
    // keep the card reachable.
    sedentaryLevelView.setOnClickListener(null);
    sedentaryLevelView = null;
    lightLevelView.setOnClickListener(null);
    lightLevelView = null;
    moderateLevelView.setOnClickListener(null);
    moderateLevelView = null;
    intenseLevelView.setOnClickListener(null);
    intenseLevelView = null;
    extremeLevelView.setOnClickListener(null);
    extremeLevelView = null;
  }
}
