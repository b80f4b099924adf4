// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting): draws each data set as a polyline with dots
// in the set's colour and, at the bottom, the x axis' labels; no y axis, grid, legend, description or zoom.
// A tap near a point highlights it: the marker is refreshed with that entry and drawn at the point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Entries map linearly onto the view with fixed 16dp margins and 40dp kept below for labels, and a
 * tap highlights the entry drawn within 24dp of it, so the layout and the hit area differ from
 * MPAndroidChart's computed offsets and highlighter.
 */
public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp = getResources().getDisplayMetrics().density;
    private IMarker marker;
    private LineData data;
    private Highlight highlight;
    private float minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        minX = minY = Float.MAX_VALUE;
        maxX = maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        invalidate();
    }

    private float px(float x) {
        return 16 * dp + (getWidth() - 32 * dp) * (maxX > minX ? (x - minX) / (maxX - minX) : .5f);
    }

    private float py(float y) {
        return 16 * dp + (getHeight() - 40 * dp) * (maxY > minY ? (maxY - y) / (maxY - minY) : .5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        paint.setStrokeWidth(2 * dp);
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            Entry previous = null;
            for (Entry e : set.getEntries()) {
                if (previous != null) {
                    canvas.drawLine(px(previous.getX()), py(previous.getY()), px(e.getX()), py(e.getY()), paint);
                }
                canvas.drawCircle(px(e.getX()), py(e.getY()), 3 * dp, paint);
                previous = e;
            }
        }
        IndexAxisValueFormatter formatter = xAxis.getValueFormatter();
        if (formatter != null) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(10 * dp);
            paint.setTextAlign(Paint.Align.CENTER);
            int step = Math.max(1, (int) Math.ceil((maxX - minX + 1) / 6));
            for (float x = minX; x <= maxX; x += step) {
                canvas.drawText(formatter.getFormattedValue(x), px(x), getHeight() - 8 * dp, paint);
            }
        }
        if (highlight != null) {
            // With no marker set, a highlight throws here and in onTouchEvent, whereas
            // MPAndroidChart skips drawing markers when none is set.
            marker.draw(canvas, px(highlight.getX()), py(highlight.getY()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && data != null) {
            Entry nearest = null;
            double best = 24 * dp;
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getEntries()) {
                    double distance = Math.hypot(px(e.getX()) - event.getX(), py(e.getY()) - event.getY());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                    }
                }
            }
            highlight = nearest == null ? null : new Highlight(nearest.getX(), nearest.getY());
            if (nearest != null) {
                marker.refreshContent(nearest, highlight);
            }
            invalidate();
        }
        return true;
    }
}
