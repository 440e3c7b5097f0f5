// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** One week of days in a row; subclasses draw each day. The stand-in CalendarView shows months only. */
public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    /** Called for each day before it is drawn at x. */
    protected void onLoopStart(int x) {
    }

    /** Draws a selected day's background; returns whether the scheme should still be drawn. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        onLoopStart(x);
        boolean drawScheme = hasScheme;
        if (isSelected) drawScheme = onDrawSelected(canvas, day, x, hasScheme) && hasScheme;
        if (drawScheme) onDrawScheme(canvas, day, x);
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
