// Stand-in for MPAndroidChart's MarkerView: a RelativeLayout holding its layout resource, measured and laid out
// (it is never attached to a window) when refreshed and when drawn.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout implements IMarker {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    private void fit() {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        fit();
    }

    @Override
    public void draw(Canvas canvas) {
        fit();
        super.draw(canvas);
    }
}
