// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds the calendar and the content below it; the stand-in keeps the month open and does not fold it to a week. */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
