// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A month calendar: the month view named by the app:month_view attribute (or a plain one) shows
 * six weeks from Sunday. Today starts selected; a tap selects a day (a day of the next or previous
 * month also turns to that month) and a swipe turns the month, both within the range. Scheme days
 * (setSchemeDate, keyed by Calendar.toString()) are marked by the month view.
 */
public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final BaseView monthView;
    private final Calendar today = Calendar.of(java.util.Calendar.getInstance());
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int minKey = 19000101;
    private int maxKey = 20991231;
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonth();
    Calendar selected = today;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthView = createMonthView(context, attrs);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth(shownYear, shownMonth);
    }

    private static BaseView createMonthView(Context context, AttributeSet attrs) {
        int attr = context.getResources().getIdentifier("month_view", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            String name = a.getString(0);
            a.recycle();
            if (name != null) {
                try {
                    return (BaseView) context.getClassLoader().loadClass(name).getConstructor(Context.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("month_view " + name, e);
                }
            }
        }
        return new MonthView(context) {
            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                        calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        };
    }

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    /** The listener is told the current selection at once, as the library does. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && inRange(selected)) listener.onCalendarSelect(selected, false);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Limits the days that can be shown and selected. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
    }

    /** Marks these days (keys are Calendar.toString()). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        monthView.invalidate();
    }

    /** Turns to this month and selects today. */
    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
        select(today, false);
    }

    boolean hasScheme(Calendar day) {
        return schemes.containsKey(day.toString());
    }

    private boolean inRange(Calendar day) {
        int key = Integer.parseInt(day.toString());
        return key >= minKey && key <= maxKey;
    }

    void click(Calendar day) {
        if (!inRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth());
        select(day, true);
    }

    void page(int months) {
        int index = shownYear * 12 + shownMonth - 1 + months;
        int year = index / 12, month = index % 12 + 1;
        if (year * 10000 + month * 100 + 31 < minKey || year * 10000 + month * 100 + 1 > maxKey) return;
        showMonth(year, month);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        monthView.invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        monthView.items.clear();
        for (int i = 0; i < 42; i++) {
            Calendar day = Calendar.of(c);
            day.currentMonth = day.getMonth() == month;
            day.currentDay = day.equals(today);
            monthView.items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.requestLayout();
        monthView.invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }
}
