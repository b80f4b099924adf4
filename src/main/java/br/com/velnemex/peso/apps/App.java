/*
 * Application startup. It passes a new Crashlytics kit to Fabric.with, initializes MobileAds with
 * the stored app id, and runs the OneSignal builder chain. It schedules the reminder alarm once, then
 * configures the Dialogs backup helper and AdsManager with the ad unit ids, logo, prefix and
 * premium product id. Everything runs on every process start except the alarm, which a preference
 * flag guards.
 */
package br.com.velnemex.peso.apps;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import br.com.velnemex.peso.R;
import br.com.velnemex.peso.utils.AlarmScheduler;
import br.com.velnemex.peso.utils.AppPreferences;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;
import com.garbetec.irinterstitial.init.AdsManager;
import com.garbetec.irloginbackup.backup.Dialogs;
import com.onesignal.OneSignal;

import io.fabric.sdk.android.Fabric;

import java.util.Calendar;

public final class App extends MultiDexApplication {
   /**
    * Passed to MobileAds.initialize during onCreate.
    */
   private final String admobAppId = "ca-app-pub-0000000000000000~0000000000";

   @Override
   public void onCreate() {
      super.onCreate();
      Context context = this;
      Fabric.with(context, new Crashlytics());
      MobileAds.initialize(context, this.admobAppId);
      OneSignal.startInit(context).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
      // Adds ten seconds to a calendar whose result is never used.
      Calendar.getInstance().add(Calendar.SECOND, 10);
      // The flag is set only after schedule returns. If scheduling throws, the flag stays false
      // and the next start tries again.
      if (!AppPreferences.Companion.getInstance(context).isNotifScheduled()) {
         AlarmScheduler.Companion.getInstance().schedule(context);
         AppPreferences.Companion.getInstance(context).markNotifScheduled();
      }

      Dialogs.builder("peso", this.getResources().getString(R.string.default_web_client_id)).setLogo(R.drawable.ic_logo_white).setBackupName("controlepeso-users-backup").setEnabled(true).build();
      AdsManager.newBuilder(context).setInterstitialAdId("ca-app-pub-0000000000000000/0000000001").setSecondaryAdId("ca-app-pub-0000000000000000/0000000002").setLogo(R.drawable.ic_logo_white).setPrefix("controle_peso_").setProductId("premium").build();
   }
}
