/*
 * Splits a Date into calendar fields using the device's default time zone and locale. It formats
 * the date as day, month and year joined by a caller-chosen separator, followed by a 24-hour time.
 */
package com.garbetec.irloginbackup.util;

import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    public static int getHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    public static int getDayOfMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH counts from zero, so one is added to give 1 for January through 12 for
        // December.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * A null timestamp throws NullPointerException when it is unboxed for setTime.
     */
    public static String formatTimestamp(Long timestamp, String slash) {
        Date mDate = new Date();
        mDate.setTime(timestamp);

        return formatDate(mDate, slash);
    }

    /**
     * Day, month, hour and minute are padded to two digits, but the year is not. For 5 March 2021
     * at 9:07 with slash "/", the result is "05/03/2021, 09:07".
     */
    public static String formatDate(Date mDate, String slash) {
        String month = getMonth(mDate) < 10 ? "0" + getMonth(mDate) : getMonth(mDate) + "";
        String day = getDayOfMonth(mDate) < 10 ? "0" + getDayOfMonth(mDate) : getDayOfMonth(mDate) + "";
        String hour = getHour(mDate) < 10 ? "0" + getHour(mDate) : getHour(mDate) + "";
        String minute = getMinute(mDate) < 10 ? "0" + getMinute(mDate) : getMinute(mDate) + "";
        int year = getYear(mDate);

        return day + slash + month + slash +
                year + ", " +
                hour + ":" +
                minute;
    }
}
