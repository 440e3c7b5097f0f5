// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Bars running left to right, one row per x value (x grows downwards), stacked values side by side
 * in the data set's colours; the legend names the stack parts.
 */
public class HorizontalBarChart extends BarLineChartBase<BarData> {
    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() { return true; }

    @Override
    protected float xPadding() { return 0.5f; }

    @Override
    protected void drawData(Canvas canvas, RectF c) {
        float[] r = ranges();
        drawAxes(canvas, c, r);
        float half = data.getBarWidth() / 2;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                // Each bar starts at the lowest value-axis value, not at zero as in
                // MPAndroidChart, so negative data makes every bar reach from that lowest value.
                float from = r[2];
                float[] parts = e.getYVals();
                for (int i = 0; i < parts.length; i++) {
                    PointF a = toScreen(e.getX() - half, from, c, r);
                    PointF b = toScreen(e.getX() + half, from + parts[i], c, r);
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(a.x, a.y, b.x, b.y, paint);
                    from += parts[i];
                }
            }
        }
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (BarDataSet set : data.getDataSets()) {
            String[] stack = set.getStackLabels();
            for (int i = 0; i < stack.length; i++) {
                colors.add(set.getColor(i));
                labels.add(stack[i]);
            }
        }
    }
}
