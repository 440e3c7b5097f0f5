// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition position) { this.position = position; }

    /** Keeps the first and last label inside the chart; the stand-in always does. */
    public void setAvoidFirstLastClipping(boolean enabled) { }
}
