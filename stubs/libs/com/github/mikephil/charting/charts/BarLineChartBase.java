// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A chart on x and y axes. The x range runs over the entries' x (from the x axis minimum when set),
 * the y range from the left axis minimum (or the lowest of 0 and the data) to the highest value.
 * Every value is shown: the x zoom factor is kept but not drawn, and scale settings are kept out of the stand-in.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /** The stand-in draws no grid background. */
    public void setDrawGridBackground(boolean enabled) { }

    /** The stand-in always shows all values, unscaled. */
    public void setScaleMinima(float scaleX, float scaleY) { }

    /** The x zoom factor, kept as the library keeps it (each zoom multiplies it) but not drawn. */
    private float zoomX = 1f;

    /** Zooms by the given factors relative to the current zoom; the stand-in still shows all values. */
    public void zoom(float scaleX, float scaleY, float x, float y) { zoomX *= scaleX; }

    /** Resets all zooming and dragging. */
    public void fitScreen() { zoomX = 1f; }

    /** The current x zoom factor, as the library gives it. */
    @Override
    public float getScaleX() { return zoomX; }

    /** Whether the x axis runs down the left side (horizontal bars) instead of along the bottom. */
    protected abstract boolean isHorizontal();

    /** Room left around the entries' x range, in x units. */
    protected abstract float xPadding();

    protected float[] ranges() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMax < xMin) { xMin = 0; xMax = 1; }
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : xMin - xPadding();
        xMax += xPadding();
        if (axisLeft.isAxisMinCustom()) yMin = axisLeft.getAxisMinimum();
        if (yMax <= yMin) yMax = yMin + 1;
        if (xMax <= xMin) xMax = xMin + 1;
        return new float[]{xMin, xMax, yMin, yMax};
    }

    /** Screen position of a value: x along the x axis, y along the value axis. */
    protected PointF toScreen(float x, float y, RectF c, float[] r) {
        float fx = (x - r[0]) / (r[1] - r[0]), fy = (y - r[2]) / (r[3] - r[2]);
        return isHorizontal() ? new PointF(c.left + fy * c.width(), c.top + fx * c.height())
                : new PointF(c.left + fx * c.width(), c.bottom - fy * c.height());
    }

    /** The content area less room for the axis labels. */
    @Override
    protected RectF contentRect() {
        RectF c = super.contentRect();
        float label = textPaint.getTextSize() * 1.5f;
        if (isHorizontal()) c.left += label * 3;
        else c.bottom -= label;
        if (axisLeft.isEnabled()) {
            if (isHorizontal()) c.bottom -= label;
            else c.left += label * 2;
        }
        return c;
    }

    /** Draws the axis lines and labels: x labels at every granularity step, value labels at both ends. */
    protected void drawAxes(Canvas canvas, RectF c, float[] r) {
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(xAxis.getAxisLineColor());
        textPaint.setColor(0xFF666666);
        if (isHorizontal()) canvas.drawLine(c.left, c.top, c.left, c.bottom, line);
        else canvas.drawLine(c.left, c.bottom, c.right, c.bottom, line);
        float step = Math.max(xAxis.getGranularity(), (r[1] - r[0]) / Math.max(1, xAxis.getLabelCount()));
        step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        for (float x = (float) Math.ceil(r[0]); x <= r[1]; x += step) {
            label(canvas, xAxis, x, toScreen(x, r[2], c, r), true);
        }
        if (axisLeft.isEnabled()) {
            line.setColor(axisLeft.getAxisLineColor());
            if (isHorizontal()) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, line);
            else canvas.drawLine(c.left, c.top, c.left, c.bottom, line);
            label(canvas, axisLeft, r[2], toScreen(r[0], r[2], c, r), false);
            label(canvas, axisLeft, r[3], toScreen(r[0], r[3], c, r), false);
        }
    }

    private void label(Canvas canvas, AxisBase axis, float value, PointF p, boolean xAxisLabel) {
        String text = axis.getValueFormatter().getFormattedValue(value);
        if (text == null || text.isEmpty()) return;
        float h = textPaint.getTextSize();
        if (isHorizontal() == xAxisLabel) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, p.x - h / 2, p.y + h / 3, textPaint);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, p.x, p.y + h * 1.3f, textPaint);
        }
    }

    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF c = contentRect();
        float[] r = ranges();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            for (Entry e : sets.get(i).getEntries()) {
                PointF p = toScreen(e.getX(), e.getY(), c, r);
                float d = isHorizontal() ? Math.abs(p.y - y) : Math.abs(p.x - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected PointF positionOf(Highlight h, RectF content) {
        return toScreen(h.getX(), h.getY(), content, ranges());
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                colors.add(set.getColor());
                labels.add(set.getLabel());
            }
        }
    }
}
