package com.garbetec.irinterstitial.date;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Calendar;
import java.util.Date;

public final class DayCounter {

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
            Long l = null;
            // difference in milliseconds, null when either date is missing
            Long l2 = date2 != null && date != null ? date.getTime() - date2.getTime() : null;
            if (l2 != null) {
                // milliseconds per day
                l = l2 / 86400000;
            }
            return l;
        }
    }

}
