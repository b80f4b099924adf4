/*
 * Builds a query for the most recently created goal. It sorts the goals table by created_at
 * descending and keeps only the first row.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class GoalQuery implements SqlQuery {

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      // The two arguments fill %1$s and %2$s, giving "SELECT * FROM goals ORDER BY created_at DESC
      // LIMIT 1;".
      Object[] args = new Object[]{"goals", "created_at"};
      String query = String.format(locale, "SELECT * FROM %1$s ORDER BY %2$s DESC LIMIT 1;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }
}
