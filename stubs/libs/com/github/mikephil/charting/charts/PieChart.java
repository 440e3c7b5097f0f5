// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Slices in proportion to the values over maxAngle degrees from rotationAngle, with the hole, the
 * translucent ring and the centre text on top; a highlighted slice moves out by the selection shift.
 * The stand-in does not rotate by touch.
 */
public class PieChart extends Chart<PieData> {
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawEntryLabels = true;
    private boolean drawHole = true;
    private boolean drawCenterText = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = 0xFFFFFFFF;
    private int transparentCircleColor = 0xFFFFFFFF;
    private int transparentCircleAlpha = 100;
    private CharSequence centerText = "";
    private float centerTextOffsetX;
    private float centerTextOffsetY;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRotationEnabled() { return rotationEnabled; }

    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }

    /** Whether values are shown as percentages of the total. */
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }

    public boolean isDrawHoleEnabled() { return drawHole; }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }

    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }

    /** Hole radius in percent of the pie radius. */
    public float getHoleRadius() { return holeRadius; }

    public void setHoleRadius(float percent) { holeRadius = percent; }

    public float getTransparentCircleRadius() { return transparentCircleRadius; }

    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }

    public void setHoleColor(int color) { holeColor = color; }

    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }

    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }

    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }

    /** Moves the centre text, in dp. */
    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetX = x;
        centerTextOffsetY = y;
    }

    public float getMaxAngle() { return maxAngle; }

    public void setMaxAngle(float angle) { maxAngle = Math.max(90f, Math.min(360f, angle)); }

    public float getRotationAngle() { return rotationAngle; }

    public void setRotationAngle(float angle) { rotationAngle = angle % 360; }

    private float total(List<PieEntry> entries) {
        float total = 0;
        for (PieEntry e : entries) total += e.getValue();
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, RectF c) {
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = total(entries);
        float radius = Math.min(c.width(), c.height()) / 2 - set.getSelectionShift() * density;
        float cx = c.centerX(), cy = c.centerY();
        float angle = rotationAngle;
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < entries.size() && total > 0; i++) {
            PieEntry e = entries.get(i);
            float sweep = e.getValue() / total * maxAngle;
            double mid = Math.toRadians(angle + sweep / 2);
            float shift = highlight != null && highlight.getX() == i ? set.getSelectionShift() * density : 0;
            float sx = cx + (float) Math.cos(mid) * shift, sy = cy + (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            float gap = Math.min(sweep, set.getSliceSpace() * density / radius * 57.3f);
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), angle + gap / 2, sweep - gap, true, paint);
            String text = set.isDrawValuesEnabled()
                    ? set.getValueFormatter().getFormattedValue(usePercentValues ? e.getValue() / total * 100 : e.getValue()) : "";
            // Here the entry label is joined to the value on one line in the value text colour.
            // MPAndroidChart draws the label on its own line, in the entry label colour, white by
            // default.
            if (drawEntryLabels && e.getLabel() != null) text = (text + " " + e.getLabel()).trim();
            if (!text.isEmpty()) {
                textPaint.setColor(set.getValueTextColor());
                canvas.drawText(text, sx + (float) Math.cos(mid) * radius * 0.75f, sy + (float) Math.sin(mid) * radius * 0.75f, textPaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100, paint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(0xFF000000);
            String[] lines = centerText.toString().split("\n");
            float h = textPaint.getTextSize() * 1.2f;
            float y = cy + centerTextOffsetY * density - h * (lines.length - 1) / 2;
            for (String line : lines) {
                canvas.drawText(line, cx + centerTextOffsetX * density, y, textPaint);
                y += h;
            }
        }
    }

    /** Highlights the slice under a touch, by its index (as x) in the data set. */
    @Override
    protected Highlight highlightAt(float x, float y) {
        RectF c = contentRect();
        List<PieEntry> entries = data.getDataSet().getEntries();
        float total = total(entries);
        // Only the angle of the touch counts, so a touch outside the pie still picks a slice.
        // MPAndroidChart clears the highlight for touches beyond the radius.
        float touch = (float) Math.toDegrees(Math.atan2(y - c.centerY(), x - c.centerX()));
        float from = ((touch - rotationAngle) % 360 + 360) % 360;
        for (int i = 0; i < entries.size() && total > 0; i++) {
            from -= entries.get(i).getValue() / total * maxAngle;
            if (from < 0) return new Highlight(i, entries.get(i).getY(), 0);
        }
        return null;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        List<PieEntry> entries = data.getDataSet().getEntries();
        int i = (int) h.getX();
        return i >= 0 && i < entries.size() ? entries.get(i) : null;
    }

    @Override
    protected PointF positionOf(Highlight h, RectF content) {
        // The marker always sits at the centre of the pie, while MPAndroidChart places it over the
        // highlighted slice.
        return new PointF(content.centerX(), content.centerY());
    }

    @Override
    protected void legendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntries().get(i).getLabel());
        }
    }
}
