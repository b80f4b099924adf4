/*
 * Contract for objects whose sql() returns one complete SQL statement as text.
 */
package br.com.velnemex.peso.db.query;

public interface SqlQuery {
   String sql();
}
