/*
 * Builds one page of weight records ordered by created_at in a chosen direction. Offset, limit and
 * direction are fixed at construction, and each call to sql() renders the same statement.
 */
package br.com.velnemex.peso.db.query;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;
import java.util.Locale;

public final class PagedWeightRecordQuery implements SqlQuery {
   private int offset;
   private int limit;
   private SortOrder sqlOrder;

   @Override
   public String sql() {
      Object receiver = StringCompanionObject.INSTANCE;
      Locale locale = Locale.ENGLISH;
      Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
      // Example: offset 20, limit 10, DESC gives "SELECT * FROM items ORDER BY created_at DESC
      // LIMIT 10 OFFSET 20;". Negative values are not checked and are inserted as they are.
      Object[] args = new Object[]{"items", "created_at", this.sqlOrder.keyword(), this.limit, this.offset};
      // The English locale makes %d always print ASCII digits, since some locales would format the
      // numbers with other digit characters.
      String query = String.format(locale, "SELECT * FROM %1$s ORDER BY %2$s %3$s LIMIT %4$d OFFSET %5$d;", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(query, "java.lang.String.format(locale, format, *args)");
      return query;
   }

   public PagedWeightRecordQuery(int offset, int limit, SortOrder sqlOrderEnum) {
      Intrinsics.checkParameterIsNotNull(sqlOrderEnum, "sqlOrderEnum");
      this.sqlOrder = sqlOrderEnum;
      this.offset = offset;
      this.limit = limit;
   }
}
