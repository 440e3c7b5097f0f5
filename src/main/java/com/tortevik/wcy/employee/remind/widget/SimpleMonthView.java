/*
 * Draws month-grid cells for the haibin CalendarView: a filled circle behind the selected day, a
 * small dot under days that carry a scheme, and day numbers painted by state. onPreviewHook sizes
 * the selection circle from the current cell size. The draw hooks then receive each cell's
 * top-left corner in x and y.
 */
package com.tortevik.wcy.employee.remind.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import app.util.ResourceUtil;

public class SimpleMonthView extends MonthView {
    public int circleRadius;
    public final Paint dotPaint = new Paint();
    public final int dotGap;
    public final float dotRadius;


    public SimpleMonthView(Context context) {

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
        // Integer math divides before multiplying: an 80x78 cell gives 78 / 5 = 15, times 2 = 30
        // px.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot sits at the cell's horizontal center, three dot gaps (about 9 dp) above the cell
        // bottom.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dotGap * 3, dotRadius, dotPaint);
    }


    @Override
    public void onLoopStart(int w, int h) {
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar,
                        int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, circleRadius, this.mSchemePaint);
        // Returning false tells the library not to also run onDrawScheme for this selected cell,
        // so a selected day shows no dot.
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                      boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float cy = y + mTextBaseLine;

        // Paint precedence is the selected paint first, then today, then current-month days
        // (scheme or plain paint), then days of neighboring months.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, mSelectTextPaint);
        } else if (hasScheme) {
            //标记的日期
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            //普通状态
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy, calendar.isCurrentDay() ?
                    mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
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
        // Rounds half up for positive values: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75,
        // truncated to 8.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
