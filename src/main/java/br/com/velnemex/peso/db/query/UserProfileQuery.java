/*
 * Builds a query that reads at most one row from the users table. There is no ORDER BY, so if
 * several profile rows exist, the one returned is arbitrary.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class UserProfileQuery implements SqlQuery {

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      // Only the table name is substituted, giving "SELECT * FROM users LIMIT 1;".
      Object[] args = new Object[]{"users"};
      String query = String.format(locale, "SELECT * FROM %1$s LIMIT 1;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }
}
