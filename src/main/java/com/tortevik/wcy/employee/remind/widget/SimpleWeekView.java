/*
 * Draws a single week row for the haibin CalendarView: a circle behind the selected day, a dot
 * under scheme days, and day numbers. Each hook receives only x, and vertical positions are
 * measured from the view's top. circleRadius is set in onPreviewHook from the smaller cell
 * dimension, as two fifths of it after integer division.
 */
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
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(ResourceUtil.INSTANCE.getColor2(2131099789));
        dotGap = dpToPx(getContext(), 3);
        dotRadius = dpToPx(context, 2);
    }

    @Override
    public void onPreviewHook() {
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // With no y offset the dot sits three gaps above the row's bottom; for example,
        // mItemHeight 120 px and dotGap 8 px give y = 96.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - dotGap * 3, dotRadius, dotPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, circleRadius, this.mSchemePaint);
        // Returning false keeps the library from also drawing the scheme dot on the selected day.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                      boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // mTextBaseLine is used directly as the y coordinate because the row starts at the top of
        // the view.
        float top = mTextBaseLine;

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            //标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            //普通状态
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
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
        // dotRadius stores this int result, so 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5,
        // truncated to 3.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
