// Stand-in for MPAndroidChart's LineDataSet: the entries and the line colour (the first of setColors); the stand-in chart
// draws no values and its dots are solid, in the line colour.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private int color;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setColors(List<Integer> colors) {
        color = colors.get(0);
    }

    public void setCircleColors(List<Integer> colors) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public int getColor() {
        return color;
    }
}
