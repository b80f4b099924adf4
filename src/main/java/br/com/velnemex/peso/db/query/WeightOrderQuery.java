/*
 * Builds a query for the single weight record at one end of the weight range. With ASC it returns
 * the lightest entry in items; with DESC, the heaviest.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class WeightOrderQuery implements SqlQuery {
   /**
    * Set only by the constructor, which rejects null, so sql() can call keyword() without a null
    * check.
    */
   private SortOrder sqlOrder;

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      // For ASC this produces "SELECT * FROM items ORDER BY weight ASC LIMIT 1;".
      Object[] args = new Object[]{"items", "weight", this.sqlOrder.keyword()};
      String query = String.format(locale, "SELECT * FROM %1$s ORDER BY %2$s %3$s LIMIT 1;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }

   public WeightOrderQuery(SortOrder sqlOrderEnum) {
      Intrinsics.checkParameterIsNotNull(sqlOrderEnum, "sqlOrderEnum");
      this.sqlOrder = sqlOrderEnum;
   }
}
