// Stand-in for MPAndroidChart's YAxis: accepts the settings; the stand-in chart draws no y axis.
package com.github.mikephil.charting.components;

public class YAxis {
    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
