/*
 * Looks up the goal card's ring indicator and five text views in the given source view and stores
 * them on the GoalCard, then wires a click on the goal layout to the card's
 * openGoalActivity$app_release method. The constructor does all binding at once, and unbind
 * reverses it by nulling the card's fields and detaching the click listener. The binding keeps a
 * strong reference to the card until unbind, which may run only once.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards;

import android.view.View;
import android.widget.TextView;

import br.com.velnemex.peso.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

public final class GoalCard_ViewBinding implements Unbinder {
  private GoalCard target;

  private View goalLayoutView;

  public GoalCard_ViewBinding(final GoalCard target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.circleIndicator =
        Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", ColorfulRingProgressView.class);
    target.weightRemains = Utils.findRequiredViewAsType(source, R.id.weightRemains, "field 'weightRemains'", TextView.class);
    target.initialWeightValue = Utils.findRequiredViewAsType(source, R.id.initialWeightValue, "field 'initialWeightValue'", TextView.class);
    target.currentWeightValue = Utils.findRequiredViewAsType(source, R.id.currentWeightValue, "field 'currentWeightValue'", TextView.class);
    target.goalWeightValue = Utils.findRequiredViewAsType(source, R.id.goalWeightValue, "field 'goalWeightValue'", TextView.class);
    target.daysToGoal = Utils.findRequiredViewAsType(source, R.id.daysToGoal, "field 'daysToGoal'", TextView.class);
    // The goal layout is kept in a field so that unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.goalLayout, "method 'openGoalActivity$app_release'");
    goalLayoutView = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGoalActivity$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    GoalCard target = this.target;
    // A second unbind fails here because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleIndicator = null;
    target.weightRemains = null;
    target.initialWeightValue = null;
    target.currentWeightValue = null;
    target.goalWeightValue = null;
    target.daysToGoal = null;

    goalLayoutView.setOnClickListener(null);
    goalLayoutView = null;
  }
}
