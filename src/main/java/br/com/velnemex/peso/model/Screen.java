/*
 * The twelve menu destinations. Each constant's identifier and title are read by ordinal from
 * MenuItem.Companion's arrays, so the constants must keep the same order as those arrays.
 */
package br.com.velnemex.peso.model;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public enum Screen {
   PROFILE,
   NOTIFICATIONS,
   PRO,
   BACKUP,
   RESTORE_BACKUP,
   BF,
   BMI,
   CALORIES,
   WH_RATIO,
   RATE_US,
   SHARE,
   EXIT;

   public final String identifier() {
      return MenuItem.Companion.identifiers()[this.ordinal()];
   }

   /**
    * Resolves all twelve titles on every call and keeps only this constant's one.
    */
   public final String title(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      return MenuItem.Companion.titles(context)[this.ordinal()];
   }
}
