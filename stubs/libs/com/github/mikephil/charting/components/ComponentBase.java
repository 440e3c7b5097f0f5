// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.components;

/** Shared settings of the description, legend and axes. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float yOffset = 5f;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    /** Vertical offset in dp. */
    public float getYOffset() { return yOffset; }

    public void setYOffset(float offset) { yOffset = offset; }

    /** Text size in dp. */
    public float getTextSize() { return textSize; }

    /**
     * Unlike the library, there is no 6–24 dp limit and no conversion to pixels.
     */
    public void setTextSize(float size) { textSize = size; }
}
