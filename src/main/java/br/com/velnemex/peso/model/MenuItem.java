/*
 * A menu entry with an id, a drawable name and a display title. The companion supplies three
 * parallel twelve-element arrays of identifiers, icon names and titles, which line up by index and
 * with Screen's ordinals. defaultItems zips these arrays and drops entries according to login and
 * premium state. Changing the order of any array, or its length, breaks that alignment for the
 * others and for Screen.
 */
package br.com.velnemex.peso.model;

import android.content.Context;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.utils.gender.Gender;

import com.garbetec.irinterstitial.init.AdsManager;
import com.garbetec.irloginbackup.backup.Dialogs;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItem {
   /**
    * Entry point for the static-style helpers that build and filter the menu arrays.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   private String id;
   private String drawableName;
   private String name;

   public final String getDrawableName() {
      return this.drawableName;
   }

   public final void setDrawableName(String drawableName) {
      Intrinsics.checkParameterIsNotNull(drawableName, "<set-?>");
      this.drawableName = drawableName;
   }

   public final String getId() {
      return this.id;
   }

   public final void setId(String id) {
      Intrinsics.checkParameterIsNotNull(id, "<set-?>");
      this.id = id;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      Intrinsics.checkParameterIsNotNull(name, "<set-?>");
      this.name = name;
   }

   public MenuItem(String id, String drawableName, String name) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(drawableName, "drawableName");
      Intrinsics.checkParameterIsNotNull(name, "name");
      this.id = id;
      this.drawableName = drawableName;
      this.name = name;
   }

   // Default-argument constructor: when bit 2 of the mask is set, drawableName becomes "".
   public MenuItem(String id, String drawableName, String name, int mask, DefaultConstructorMarker marker) {
      this(id, (mask & 2) != 0 ? "" : drawableName, name);
   }

   public static final class Companion {
      /**
       * Only index 0 depends on gender: FEMALE gets the female profile icon, and any other value
       * gets the male one. Position i must describe the same entry as identifiers()[i].
       */
      public final String[] icons(Gender gender) {
         Intrinsics.checkParameterIsNotNull(gender, "gender");
         return new String[]{gender == Gender.FEMALE?"ic_profile_female":"ic_profile_male", "ic_bell_colored", "ic_pro_colored", "ic_backup", "ic_storing", "ic_fat", "ic_imc", "ic_calc", "ic_waist", "ic_star", "ic_share", "ic_exit"};
      }

      /**
       * Screen.identifier() indexes this array by ordinal, so the order here must match the order
       * of the Screen constants.
       */
      public final String[] identifiers() {
         return new String[]{"profile", "notifications", "pro", "backup", "restore_backups", "bf", "bmi", "calc_calories", "wh_ratio", "rate_us", "share", "logout"};
      }

      /**
       * Resolves each string resource with the given context, so the titles follow the current app
       * language. Position i matches identifiers()[i].
       */
      public final String[] titles(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Integer[] ids = new Integer[]{R.string.profile, R.string.notifications, R.string.premium, R.string.backup, R.string.restore_backups, R.string.percent_fat, R.string.body_mass_indicator, R.string.calc_calories, R.string.ratio_height_waist, R.string.rate_us, R.string.share, R.string.logout};
         String[] titles = new String[0];
         int count = ids.length;

         for(int index = 0; index < count; ++index) {
            int resId = ids[index];
            String title = context.getString(resId);
            Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(id)");
            // ArraysKt.plus returns a new array one longer each time. After the loop there are
            // twelve titles, in the same order as ids.
            titles = ArraysKt.plus(titles, title);
         }

         return titles;
      }

      /**
       * Returns an empty array when no current user exists. Otherwise it walks the twelve
       * positions in order and keeps the ones the login and premium checks allow.
       */
      public final MenuItem[] defaultItems(Context context) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         MenuItem[] result = new MenuItem[0];
         String[] identifiers = this.identifiers();
         String[] titles = this.titles(context);
         UserProfile currentUser = UserProfile.Companion.currentUser(context);
         if (currentUser != null) {
            // The user's gender is needed only to pick the profile icon at index 0.
            String[] icons = this.icons(currentUser.getGender());
            int count = identifiers.length;

            for(int index = 0; index < count; ++index) {
               String id = identifiers[index];
               String imgName = icons[index];
               String name = titles[index];
               // Backup, restore and logout entries need a signed-in user; the pro entry is hidden once premium.
               if (Dialogs.isLoggedIn(context) || !Intrinsics.areEqual(Screen.RESTORE_BACKUP.identifier(), id) && !Intrinsics.areEqual(Screen.BACKUP.identifier(), id) && !Intrinsics.areEqual(Screen.EXIT.identifier(), id)) {
                  // Example: a user who is signed out but premium loses backup, restore_backups
                  // and logout to the login check, and pro to this check, leaving 8 of the 12
                  // entries.
                  if (!Intrinsics.areEqual(Screen.PRO.identifier(), id) || !AdsManager.isPremium(context)) {
                     // Each append copies into a new array, so result keeps the original menu
                     // order.
                     result = ArraysKt.plus(result, new MenuItem(id, imgName, name));
                  }
               }
            }
         }

         return result;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
