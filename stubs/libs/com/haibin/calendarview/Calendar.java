// Stand-in for the haibin CalendarView library (com.haibin.calendarview), which is not served here.
package com.haibin.calendarview;

/** A day; toString() is yyyyMMdd, the key of scheme maps. */
public class Calendar {
    private int year;
    private int month;
    private int day;
    boolean currentMonth;
    boolean currentDay;

    public int getYear() { return year; }

    public void setYear(int year) { this.year = year; }

    public int getMonth() { return month; }

    public void setMonth(int month) { this.month = month; }

    public int getDay() { return day; }

    public void setDay(int day) { this.day = day; }

    /** Whether the day belongs to the month on show. */
    public boolean isCurrentMonth() { return currentMonth; }

    /** Whether the day is today. */
    public boolean isCurrentDay() { return currentDay; }

    static Calendar of(java.util.Calendar c) {
        Calendar day = new Calendar();
        day.year = c.get(java.util.Calendar.YEAR);
        day.month = c.get(java.util.Calendar.MONTH) + 1;
        day.day = c.get(java.util.Calendar.DAY_OF_MONTH);
        return day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
