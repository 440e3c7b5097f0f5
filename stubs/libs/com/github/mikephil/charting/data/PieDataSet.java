// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices in dp. */
    public float getSliceSpace() { return sliceSpace; }

    /**
     * Unlike the library, there is no 0–20 dp limit and no conversion to pixels.
     */
    public void setSliceSpace(float space) { sliceSpace = space; }

    /** How far a highlighted slice moves out, in dp. */
    public float getSelectionShift() { return selectionShift; }

    public void setSelectionShift(float shift) { selectionShift = shift; }
}
