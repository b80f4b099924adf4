// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at the index nearest to an x value.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter {
    private final String[] labels;

    public IndexAxisValueFormatter(String[] labels) {
        this.labels = labels;
    }

    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
