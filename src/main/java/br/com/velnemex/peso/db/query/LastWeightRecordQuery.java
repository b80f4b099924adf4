/*
 * Builds a query for the newest weight record: items sorted by created_at descending, first row
 * only. If two records share the latest created_at, either may be returned.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class LastWeightRecordQuery implements SqlQuery {

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      // This yields "SELECT * FROM items ORDER BY created_at DESC LIMIT 1;".
      Object[] args = new Object[]{"items", "created_at"};
      String query = String.format(locale, "SELECT * FROM %1$s ORDER BY %2$s DESC LIMIT 1;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }
}
