// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private Float axisMinimum;
    private float granularity = 1f;
    private int axisLineColor = 0xFF888888;
    private ValueFormatter valueFormatter = new ValueFormatter() {
    };
    private boolean drawGridLines = true;
    private int labelCount = 6;

    /** The lowest value shown, when set (isAxisMinCustom); otherwise the chart uses the data's lowest. */
    public float getAxisMinimum() { return axisMinimum == null ? 0f : axisMinimum; }

    public void setAxisMinimum(float min) { axisMinimum = min; }

    public boolean isAxisMinCustom() { return axisMinimum != null; }

    /** Smallest step between labels. */
    public float getGranularity() { return granularity; }

    /**
     * The library also switches granularity on when this is called; the stub has no such switch.
     */
    public void setGranularity(float granularity) { this.granularity = granularity; }

    public int getAxisLineColor() { return axisLineColor; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }

    public int getLabelCount() { return labelCount; }

    /** How many labels to draw at most; the stand-in ignores force. */
    public void setLabelCount(int count, boolean force) { labelCount = count; }
}
