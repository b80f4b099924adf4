/*
 * Builds a query that counts the rows in items. COUNT(id) skips rows whose id is NULL, and the
 * result is one row with a single number.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class WeightRecordCountQuery implements SqlQuery {

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      Object[] args = new Object[]{"items"};
      String query = String.format(locale, "SELECT COUNT(id) FROM %1$s;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }
}
