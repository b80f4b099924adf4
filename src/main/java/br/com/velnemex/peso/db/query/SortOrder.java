/*
 * Sort direction; keyword() supplies the word placed after ORDER BY.
 */
package br.com.velnemex.peso.db.query;

public enum SortOrder {
   DESC,
   ASC;

   public final String keyword() {
      if (this == DESC) {
         return "DESC";
      }
      return "ASC";
   }
}
