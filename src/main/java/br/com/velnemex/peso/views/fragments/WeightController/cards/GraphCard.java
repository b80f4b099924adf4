/*
 * A card that inflates a layout holding a line chart, binds it, and styles the chart once during
 * construction; loadRecords then reads weight records and plots them. When a profile exists, the
 * user's profile weight becomes the first point. Each record gets the next integer x and its
 * creation date as the axis label, so labels and x positions share one index. The most recently
 * configured chart is kept in a static weak reference that Companion.getChart hands to other code
 * without keeping the view alive.
 */
package br.com.velnemex.peso.views.fragments.WeightController.cards;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.db.query.SortOrder;
import br.com.velnemex.peso.model.WeightRecord;
import br.com.velnemex.peso.model.UserProfile;
import br.com.velnemex.peso.utils.ChartMarker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import kotlin.collections.ArraysKt;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GraphCard extends CardView {

	@BindView(R.id.lineChart)
	public LineChart lineChart;

	// Last chart configured by any GraphCard instance
	private static WeakReference<LineChart> sharedChart;

	public static final Companion Companion = new Companion();

	public GraphCard (Context context) {
		super(context);
		init();
	}


	public GraphCard (Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}


	public static final class Companion {

		private Companion () {
		}

		public final LineChart getChart () {
			return sharedChart != null ? sharedChart.get() : null;
		}

	}

	public final void init () {
		inflate(getContext(), R.layout.card_graph_controller, this);
		// Binding must follow inflation, and configureChart must follow binding, because
		// configureChart dereferences lineChart.
		ButterKnife.bind(this);

		configureChart();
	}


	public final void populateChart (ArrayList<WeightRecord> records) {

		ArrayList<Entry> entries = new ArrayList<>();
		UserProfile user = UserProfile.Companion.currentUser(getContext());

		String[] labels = new String[0];

		// The user's starting weight is plotted at index 0, records follow it, each at its label's index
		if (user != null) {
			entries.add(new Entry(0f, (float) user.getWeight()));
			SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM");
			// ArraysKt.plus returns a new array with the element appended, so labels grows by one
			// copy per point.
			labels = ArraysKt.plus(labels, user.createdAtString(dateFormat));
		}

		// The first record's x is one past the last label: with a profile, labels holds one date,
		// count starts at 0 and the first record lands at x=1; without one, count starts at -1 and
		// the first record lands at x=0.
		int count = labels.length - 1;
		for (WeightRecord record : records) {
			count++;
			Entry entry = new Entry((float) count, (float) record.getWeight());
			// The record is attached to its entry so that code reading the entry later can reach
			// the record.
			entry.setData(record);
			entries.add(entry);
			SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM");
			labels = ArraysKt.plus(labels, record.createdAtString(dateFormat));
		}

		XAxis xAxis = lineChart.getXAxis();
		// IndexAxisValueFormatter shows labels[x] for each x value, which only lines up because
		// entries and labels are added in step.
		xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

		// A single colour is used for both the line and the point circles.
		List<Integer> colors = new ArrayList<>(Arrays.asList(ContextCompat.getColor(getContext(), R.color.red_500)));

		LineDataSet dataSet = new LineDataSet(entries, "");
		dataSet.setDrawValues(false);
		dataSet.setColors(colors);
		dataSet.setCircleColors(colors);
		dataSet.setDrawCircleHole(false);
		LineData data = new LineData(dataSet);
		// Replaces any data set by an earlier call.
		lineChart.setData(data);
	}


	public final void loadRecords () {
		// Records are requested in SortOrder.ASC, and populateChart assigns x positions in the
		// list's own order.
		ArrayList<WeightRecord> records = WeightRecord.Companion.list(getContext(), 0, 999, SortOrder.ASC);
		populateChart(records);
	}


	public final void configureChart () {
		// Replaces whichever chart an earlier card registered as the shared one.
		sharedChart = new WeakReference<>(lineChart);

		YAxis rightAxis = lineChart.getAxisRight();
		YAxis leftAxis  = lineChart.getAxisLeft();
		XAxis xAxis = lineChart.getXAxis();

		// The right axis is hidden completely, while the left axis keeps its labels and grid
		// lines.
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.setDrawLabels(false);

		leftAxis.setDrawAxisLine(false);

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);

		Legend legend = lineChart.getLegend();
		legend.setEnabled(false);

		Description description = lineChart.getDescription();
		description.setEnabled(false);

		lineChart.setPinchZoom(false);
		// With scaling and pinch zoom off, the chart stays at its fitted size.
		lineChart.setScaleEnabled(false);

		ChartMarker marker = new ChartMarker(getContext());
		lineChart.setMarker(marker);
	}


	public final LineChart getLineChart () {
		return lineChart;
	}


	public final void setLineChart (LineChart chart) {
		lineChart = chart;
	}

}
