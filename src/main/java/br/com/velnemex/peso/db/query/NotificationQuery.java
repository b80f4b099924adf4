/*
 * Builds a query that reads at most one row from the notifications table. There is no ORDER BY, so
 * the database decides which row comes back. An empty table gives an empty result.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class NotificationQuery implements SqlQuery {

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      // Locale.ENGLISH keeps the formatted text the same whatever locale the device uses.
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      Object[] args = new Object[]{"notifications"};
      String query = String.format(locale, "SELECT * FROM %1$s LIMIT 1;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }
}
