/*
 * Builds the home-screen widget showing the user's current weight, BMI, goal weight and distance
 * to goal, with two tap targets that open activities. onUpdate loops over every widget id and
 * calls updateWidget. updateWidget creates the RemoteViews and calls setupClickHandlers, which
 * wires the taps and then calls bindWidgetViews to fill in the text. The finished views are then
 * handed to AppWidgetManager.
 */
package br.com.velnemex.peso.apps

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import br.com.velnemex.peso.R
import br.com.velnemex.peso.model.BmiCalculator
import br.com.velnemex.peso.model.UserProfile
import br.com.velnemex.peso.model.WeightGoal
import br.com.velnemex.peso.model.WeightRecord
import br.com.velnemex.peso.utils.units.MassUnit
import br.com.velnemex.peso.views.activities.MainActivity
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity

/**
 * Implementation of App Widget functionality.
 */
class AppWidget : AppWidgetProvider() {

    /**
     * Builds a fresh RemoteViews for one widget id each time, so no state carries over between
     * updates.
     */
    fun updateWidget(context: Context,
                     appWidgetManager: AppWidgetManager,
                     appWidgetId: Int) {
        val views = RemoteViews(context.packageName, R.layout.widget_layout)
        // This call both attaches the click intents and binds the text, so it must run before
        // updateAppWidget pushes the views.
        setupClickHandlers(context, views)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    fun setupClickHandlers(context: Context, views: RemoteViews) {
        // Define click behaviors (launch actiities)
        val addItemIntent = Intent(context, NewHistoricItemActivity::class.java)
        val openAppIntent = Intent(context, MainActivity::class.java)
        // Both requests use code 0, but they stay distinct PendingIntents because their intents
        // target different activity components.
        val pendingAddItemIntent = PendingIntent.getActivity(context, 0, addItemIntent, 0)
        val pendingOpenAppIntent = PendingIntent.getActivity(context, 0, openAppIntent, 0)
        views.setOnClickPendingIntent(R.id.addItem, pendingAddItemIntent)
        views.setOnClickPendingIntent(R.id.infoLayout, pendingOpenAppIntent)

        // Bind all views
        bindWidgetViews(context, views)
    }

    /**
     * Weight comes first from the profile and is then replaced by the latest weight record if one
     * exists; the goal falls back to 0.0 when none is set.
     */
    fun bindWidgetViews(context: Context, views: RemoteViews) {
        // Get informations to prepare binding
        val user = UserProfile.currentUser(context)
        // With no profile these defaults stand: zero weight and height, and kilograms as the label
        // unit.
        var currentWeight = 0.0
        var userMassUnit = MassUnit.KILOGRAM
        var userHeight = 0.0
        if (user != null) {
            currentWeight = user.weight
            userMassUnit = user.massUnit ?: MassUnit.KILOGRAM
            userHeight = user.height
        }
        val lastRecord = WeightRecord.lastRecord(context)
        if (lastRecord != null) {
            currentWeight = lastRecord.weight
        }
        var goalWeight = 0.0
        val currentWeightGoal = WeightGoal.current(context)
        if (currentWeightGoal != null) {
            goalWeight = currentWeightGoal.weight
        }
        // Profile units may be null here, and calculate then scales by 1.0; a zero height divides
        // by zero, giving Infinity or NaN in the formatted text.
        val bmi = BmiCalculator.calculate(currentWeight, userHeight, user?.lenghtUnit, user?.massUnit)
        // abs keeps the gap positive whether the user is above or below the goal, e.g. current
        // 80.0 and goal 72.0 give 8.00; with no goal it equals the current weight.
        val remaining = Math.abs(goalWeight - currentWeight)

        // Bind values
        views.setTextViewText(R.id.currentWeight, String.format("%.2f %s", currentWeight,
                userMassUnit.label.toLowerCase()))
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        views.setTextViewText(R.id.bmiValue, String.format("%.2f", bmi))
        views.setTextViewText(R.id.goalWeight, String.format("%.2f %s", goalWeight,
                userMassUnit.label.toLowerCase()))
        views.setTextViewText(R.id.weightRemains, String.format("%.2f %s", remaining,
                userMassUnit.label.toLowerCase()))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // This rebuilds and rebinds a separate RemoteViews after the base class has dispatched the
        // broadcast.
        val views = RemoteViews(context?.packageName, R.layout.widget_layout)
        context?.let {
            setupClickHandlers(it, views)
        }
    }

    override fun onUpdate(context: Context?,
                          appWidgetManager: AppWidgetManager?,
                          appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // There may be multiple widgets active, so update all of them
        if (context != null && appWidgetManager != null && appWidgetIds != null) {
            // Each active widget instance is updated on its own with identical content.
            for (appWidgetId in appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }
}
