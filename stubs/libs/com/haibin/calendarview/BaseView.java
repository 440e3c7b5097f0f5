// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The grid of days shared by month and week views, with the paints subclasses draw with. */
abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView calendarView;
    final List<Calendar> items = new ArrayList<>();
    private float downX;

    BaseView(Context context) {
        super(context);
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        int[] colors = {0xFF333333, 0xFFCCCCCC, 0xFF3E6EF1, 0x503E6EF1, 0xFF333333, 0xFF3E6EF1, 0xFFF25745};
        Paint[] paints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemePaint, mSelectedPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint};
        for (int i = 0; i < paints.length; i++) {
            paints[i].setAntiAlias(true);
            paints[i].setColor(colors[i]);
            paints[i].setTextAlign(Paint.Align.CENTER);
            paints[i].setTextSize(textSize);
        }
        mItemHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    /** Called before a pass over the days, with the item sizes set. */
    protected void onPreviewHook() {
    }

    /** Draws one day at x, y: its scheme, its selection, then its text. */
    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight * Math.max(1, items.size() / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight,
                    calendarView.hasScheme(day), day.equals(calendarView.selected));
        }
    }

    /** A tap selects the day under it; a horizontal swipe pages to the next or previous month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downX = event.getX();
        if (event.getAction() != MotionEvent.ACTION_UP || calendarView == null) return true;
        float dx = event.getX() - downX;
        if (Math.abs(dx) > getWidth() / 4f) {
            calendarView.page(dx < 0 ? 1 : -1);
        } else if (mItemWidth > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size()) calendarView.click(items.get(index));
            performClick();
        }
        return true;
    }
}
