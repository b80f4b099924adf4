/*
 * Holds three float values, lower, normal and high, which are set once in the constructor and only
 * read afterwards. Nothing checks that they are in increasing order.
 */
package br.com.velnemex.peso.model;

public final class PercentRange {
   private final float lower;
   private final float normal;
   private final float high;

   public final float getHigh() {
      return this.high;
   }

   public final float getLower() {
      return this.lower;
   }

   public final float getNormal() {
      return this.normal;
   }

   public PercentRange(float lower, float normal, float high) {
      this.lower = lower;
      this.normal = normal;
      this.high = high;
   }
}
