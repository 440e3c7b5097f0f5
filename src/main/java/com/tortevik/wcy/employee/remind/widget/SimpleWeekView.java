package com.tortevik.wcy.employee.remind.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

import app.util.ResourceUtil;

public class SimpleWeekView extends WeekView {
    public int circleRadius;
    public final Paint dotPaint = new Paint();
    public final int dotGap;
    public final float dotRadius;

    public SimpleWeekView(Context context) {
        super(context);
        h.setStyle(Paint.Style.STROKE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(ResourceUtil.INSTANCE.getColor2(2131099789));
        dotGap = dpToPx(getContext(), 3);
        // dotRadius is a float field but always gets a whole-pixel value.
        dotRadius = dpToPx(context, 2);
    }

    @Override
    public void p() {
        // As in the month view, integer division comes first, so the smaller of q and p at 108
        // gives 42.
        circleRadius = Math.min(q, p) / 5 * 2;
    }

    @Override
    public void u(Canvas canvas, Calendar calendar, int x) {
        // Unlike the month view, there is no row offset here: the dot sits dotGap * 3 above p.
        canvas.drawCircle(x + q / 2, p - dotGap * 3, dotRadius, dotPaint);
    }

    @Override
    public boolean v(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, circleRadius, this.i);
        return false;
    }

    @Override
    public void w(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                      boolean isSelected) {
        int cx = x + q / 2;
        float top = r;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, k);
        } else if (hasScheme) {
            //标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ?
                    l : calendar.isCurrentMonth() ? j : j);
        } else {
            //普通状态
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ?
                    l : calendar.isCurrentMonth() ? b : b);
        }
    }

    /**
     * dp 2 px
     *
     * @param context context
     * @param dpVal   dp
     * @return px
     */
    public static int dpToPx(Context context, float dpVal) {
        // This rounds to the nearest pixel. For example, 2 dp at density 3 gives 6 + 0.5 = 6.5,
        // which truncates to 6.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
