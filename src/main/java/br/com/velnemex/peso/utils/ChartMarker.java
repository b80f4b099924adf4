/*
 * A popup marker for a line chart that shows the highlighted entry's weight and, when a current
 * user profile exists, the BMI and body fat derived from it. The chart calls refreshContent with
 * the selected Entry and then draw with the point's position. draw shifts the marker so it stays
 * inside the chart returned by GraphCard.Companion.getChart(). Tapping the marker opens
 * NewHistoricItemActivity with the WeightRecord that refreshContent took from the entry's data.
 */
package br.com.velnemex.peso.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.widget.TextView;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.model.BmiCalculator;
import br.com.velnemex.peso.model.BodyFatCalculator;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.utils.gender.Gender;
import br.com.velnemex.peso.views.activities.NewHistoricItemActivity;
import br.com.velnemex.peso.views.fragments.WeightController.cards.GraphCard;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
     * Custom marker
     */
    public final class ChartMarker extends MarkerView {

        @BindView(R.id.weight)
        public TextView weightTextView;

        @BindView(R.id.bodyFat)
        public TextView bodyFatTextView;

        @BindView(R.id.bmi)
        public TextView bmiTextView;

        /**
         * Set by refreshContent; null when the entry carries no WeightRecord, in which case a tap
         * does nothing.
         */
        private WeightRecord selectedItem;

        public ChartMarker(Context context) {
            this(context, R.layout.chart_marker);
        }

        private ChartMarker(Context context, int layoutResource) {
            super(context, layoutResource);
            // Must follow super, which inflates the layout; the generated ChartMarker_ViewBinding
            // then fills the TextView fields and wires the click.
            ButterKnife.bind(this);
        }

        private int getXOffset() {
            // Negative half width, so translating by it centers the marker horizontally over the
            // point.
            return -(getWidth() / 2);
        }

        private int getYOffset() {
            return getHeight() / 2;
        }

        @Override
        public void draw(Canvas canvas, float posX, float posY) {
            LineChart chart = GraphCard.Companion.getChart();
            // With no chart available nothing is drawn at all.
            if (chart != null) {
                float offsetX;
                // Example: chart width 1000, marker width 200, so getXOffset is -100; posX 950
                // exceeds 900, offsetX = 1000 - 100 - 950 - 100 = -150 and translateX = 800,
                // putting the marker's right edge at 1000.
                if (posX > chart.getWidth() + getXOffset()) { // if point overlaps chart width
                    offsetX = chart.getWidth() + getXOffset() - posX + getXOffset();
                } else if (posX < getWidth() / 2) {
                    offsetX = (getWidth() / 2) - posX + getXOffset(); // if point left to chart
                } else {
                    offsetX = getXOffset();
                }

                float translateX = posX + offsetX;
                float translateY;

                // Example: marker height 80 gives a Y offset of 40; in a chart 500 high, posY 480
                // is at least 460, so translateY = 480 - 20 = 460, moving the marker up by its
                // distance to the bottom.
                if (posY >= chart.getHeight() - getYOffset()) {
                    translateY = posY - (chart.getHeight() - posY);
                } else if (posY - getYOffset() <= 0) {
                    // Example with Y offset 40 and posY 30: translateY = 30 + (30 - 40) = 20.
                    translateY = posY + (posY - getYOffset());
                } else {
                    translateY = posY;
                }

                if (canvas != null) {
                    canvas.translate(translateX, translateY);
                }

                // The canvas is translated before drawing and translated back afterwards so the
                // chart's later drawing is not shifted.
                draw(canvas);

                if (canvas != null) {
                    canvas.translate(-translateX, -translateY);
                }
            }
        }

        @Override
        public void refreshContent(Entry item, Highlight highlight) {
            super.refreshContent(item, highlight);

            if (item != null) {
                float weight = item.getY();
                // Formats with one decimal in the default locale, with the mass unit appended to
                // the format string itself.
                weightTextView.setText(String.format("%.1f" + UserProfile.Companion.massUnit(getContext()), weight));

                // calculate bmi and body fat
                UserProfile user = UserProfile.Companion.currentUser(getContext());
                // Without a current user the BMI and body fat views keep whatever text they last
                // showed.
                if (user != null) {
                    double bmi = BmiCalculator.Companion.calculate(weight, user.getHeight(), user.getLenghtUnit(), user.getMassUnit());
                    double bodyFat = BodyFatCalculator.Companion.calculate(bmi, user.age(), user.getGender() == Gender.MALE);

                    bmiTextView.setText(String.format("%.2f", bmi));
                    bodyFatTextView.setText(String.format("%.2f%%", bodyFat));
                }

                selectedItem = item.getData() instanceof WeightRecord ? (WeightRecord) item.getData() : null;
            }
        }

        @OnClick(R.id.chart_marker_layout)
        public final void openItem$app_release() {
            if (selectedItem != null) {
                // The record is passed under the extra key "item".
                getContext().startActivity(new Intent(getContext(), NewHistoricItemActivity.class).putExtra("item", selectedItem));
            }
        }

        public final TextView getWeightTextView() {
            return weightTextView;
        }

        public final void setWeightTextView(TextView weightTextView) {
            this.weightTextView = weightTextView;
        }

        public final TextView getBodyFatTextView() {
            return bodyFatTextView;
        }

        public final void setBodyFatTextView(TextView bodyFatTextView) {
            this.bodyFatTextView = bodyFatTextView;
        }

        public final TextView getBmiTextView() {
            return bmiTextView;
        }

        public final void setBmiTextView(TextView bmiTextView) {
            this.bmiTextView = bmiTextView;
        }
    }
