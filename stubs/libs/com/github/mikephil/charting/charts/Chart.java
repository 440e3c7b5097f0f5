// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart drawn plainly from its data, without animation: the subclass draws the data inside the
 * content area, the legend (when enabled) takes a row at the top or bottom, and a tap highlights
 * the nearest value and shows the marker there.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected final float density = getResources().getDisplayMetrics().density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected T data;
    private String noDataText = "No chart data available.";
    /**
     * The description is held for its settings but never drawn, while MPAndroidChart draws it at
     * the bottom right when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    protected final XAxis xAxis = new XAxis();
    private final float[] extraOffsets = new float[4];
    private IMarker marker;
    private boolean drawMarkers = true;
    private boolean highlightPerTapEnabled = true;
    protected Highlight highlight;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10 * density);
        setClickable(true);
    }

    public T getData() { return data; }

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    /** Drops the data; the chart then shows its no-data text. */
    public void clear() {
        setData(null);
    }

    public void setNoDataText(String text) { noDataText = text; }

    public Description getDescription() { return description; }

    public Legend getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public IMarker getMarker() { return marker; }

    public void setMarker(IMarker marker) { this.marker = marker; }

    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }

    public boolean isHighlightPerTapEnabled() { return highlightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTapEnabled = enabled; }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Shows the final state at once; the stand-in does not animate. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Highlights a value (null clears), refreshing the marker for it. */
    public void highlightValue(Highlight h) {
        highlight = h;
        Entry e = h == null ? null : entryFor(h);
        if (e == null) highlight = null;
        else if (marker != null) marker.refreshContent(e, h);
        invalidate();
    }

    /** The entry a highlight points at, or null. */
    protected Entry entryFor(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSets().size()) return null;
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX() && e.getY() == h.getY()) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTapEnabled && data != null) {
            // A second tap on the highlighted value highlights it again, while MPAndroidChart
            // clears the highlight then; drags and pinches do nothing here.
            highlightValue(highlightAt(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    /** The area left for the data once offsets and the legend row are taken off. */
    protected RectF contentRect() {
        float pad = 10 * density;
        RectF r = new RectF(pad + extraOffsets[0] * density, pad + extraOffsets[1] * density,
                getWidth() - pad - extraOffsets[2] * density, getHeight() - pad - extraOffsets[3] * density);
        if (legend.isEnabled()) {
            float row = (legend.getTextSize() + legend.getYOffset()) * density;
            if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) r.top += row;
            else r.bottom -= row;
        }
        return r;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            textPaint.setColor(0xFF3F8EA5);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawData(canvas, contentRect());
        if (legend.isEnabled()) drawLegend(canvas);
        if (highlight != null && marker != null && drawMarkers) {
            PointF p = positionOf(highlight, contentRect());
            marker.draw(canvas, p.x, p.y);
        }
    }

    private void drawLegend(Canvas canvas) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        legendEntries(colors, labels);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(legend.getTextSize() * density);
        float box = p.getTextSize() * 0.8f, gap = 6 * density;
        float width = 0;
        for (String label : labels) width += box + gap + p.measureText(label) + 2 * gap;
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? gap
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? getWidth() - width : (getWidth() - width) / 2;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? legend.getYOffset() * density : getHeight() - legend.getYOffset() * density - p.getTextSize();
        for (int i = 0; i < labels.size(); i++) {
            p.setColor(colors.get(i));
            canvas.drawRect(x, y, x + box, y + box, p);
            x += box + gap;
            p.setColor(0xFF000000);
            canvas.drawText(labels.get(i), x, y + box, p);
            x += p.measureText(labels.get(i)) + 2 * gap;
        }
    }

    /** Draws the data inside content. */
    protected abstract void drawData(Canvas canvas, RectF content);

    /** The value nearest a touch, or null. */
    protected abstract Highlight highlightAt(float x, float y);

    /** Where a highlighted value sits on screen. */
    protected abstract PointF positionOf(Highlight h, RectF content);

    /** The legend's colours and labels. */
    protected abstract void legendEntries(List<Integer> colors, List<String> labels);
}
