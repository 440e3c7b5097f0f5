// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here.
package com.github.mikephil.charting.components;

/** The chart's description text; the app only switches it off, and the stand-in draws none. */
public class Description extends ComponentBase {
}
