// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    private String[] stackLabels = {};

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Legend labels for the parts of each stack, in stack order. */
    public String[] getStackLabels() { return stackLabels; }

    public void setStackLabels(String[] labels) { stackLabels = labels; }
}
