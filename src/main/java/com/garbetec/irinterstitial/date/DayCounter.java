/*
 * Counts whole days between two instants by subtracting their millisecond times and dividing by
 * the length of a day; the static daysBetween and the Calendar overload both end in
 * Calculator.daysBetween(Date, Date).
 */
package com.garbetec.irinterstitial.date;

import android.text.format.DateUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Calendar;
import java.util.Date;

public final class DayCounter {

    /**
     * Single shared Calculator that the static daysBetween delegates to.
     */
    public static final Calculator calculator = new Calculator(null);

    public static final long daysBetween(Calendar calendar, Calendar calendar2) {
        return calculator.daysBetween(calendar, calendar2);
    }

    public static final class Calculator {
        private Calculator() {
        }

        public Calculator(DefaultConstructorMarker marker) {
            this();
        }

        public final long daysBetween(Calendar calendar, Calendar calendar2) {
            return daysBetween(calendar != null ? calendar.getTime() : null, calendar2 != null ? calendar2.getTime() : null);
        }

        public final long daysBetween(Date date, Date date2) {
            Long days = null;
            // difference in milliseconds, null when either date is missing
            Long difference = date2 != null && date != null ? date.getTime() - date2.getTime() : null;
            if (difference != null) {
                // The result is positive when date is later than date2; integer division truncates
                // toward zero, so 36 hours (129,600,000 ms / 86,400,000) gives 1 and -36 hours
                // gives -1.
                days = difference / DateUtils.DAY_IN_MILLIS;
            }
            return days;
        }
    }

}
