/*
 * How often weight reminders repeat. nextNotificationDate moves a date forward by one day, one
 * week or one month through Calendar, and returns null when reminders are disabled. title maps
 * each constant to a string resource. Companion.titles lists those titles in declaration order, so
 * a list position equals the constant's ordinal.
 */
package br.com.velnemex.peso.model;

import android.content.Context;

import br.com.velnemex.peso.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public enum ReminderFrequency {
   DISABLED,
   DAILY,
   WEEKLY,
   MONTHLY;

   public static final ReminderFrequency.Companion Companion = new ReminderFrequency.Companion((DefaultConstructorMarker)null);

   // Adds one unit of the given Calendar field to the date.
   private final Date addOne(Date date, int calendarField) {
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
      calendar.setTime(date);
      calendar.add(calendarField, 1);
      Date time = calendar.getTime();
      Intrinsics.checkExpressionValueIsNotNull(time, "calendar.time");
      return time;
   }

   /**
    * The result is null only for DISABLED, so callers must handle null before scheduling. The
    * input date itself is never changed.
    */
   public final Date nextNotificationDate(Date date) {
      Intrinsics.checkParameterIsNotNull(date, "date");
      Date next;
      switch (this) {
         case DISABLED:
            next = null;
            break;
         case DAILY:
            // Adding one day rolls over into the next month, for example Jan 31 becomes Feb 1.
            next = this.addOne(date, Calendar.DAY_OF_MONTH);
            break;
         case WEEKLY:
            // Adding one week moves the date forward seven days.
            next = this.addOne(date, Calendar.WEEK_OF_MONTH);
            break;
         case MONTHLY:
            // Calendar clamps the day, so Jan 31 becomes Feb 28, or Feb 29 in a leap year.
            next = this.addOne(date, Calendar.MONTH);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      return next;
   }

   public final String title(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      int titleRes;
      switch (this) {
         case DISABLED:
            titleRes = R.string.disabled;
            break;
         case DAILY:
            titleRes = R.string.daily;
            break;
         case WEEKLY:
            titleRes = R.string.weekly;
            break;
         case MONTHLY:
            titleRes = R.string.monthly;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      String title = context.getString(titleRes);
      Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(when (…string.monthly\n        })");
      return title;
   }

   public static final class Companion {
      /**
       * values() is in declaration order, so index 0 is DISABLED's title and index 3 is MONTHLY's.
       * A list picker can map a chosen index straight to an ordinal.
       */
      public final ArrayList<String> titles(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         ReminderFrequency[] frequencies = ReminderFrequency.values();
         Collection<String> titles = new ArrayList<>(frequencies.length);

         for (ReminderFrequency frequency : frequencies) {
            String title = frequency.title(context);
            titles.add(title);
         }

         // The result is a fresh ArrayList copy of the collected titles.
         return new ArrayList<>(titles);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
