/*
 * Serves two unrelated roles that share the same untyped fields. Built with no arguments, it
 * registers a ReceiverDispatcher once on the application context for screen-on, screen-off and
 * user-present broadcasts, and tracks receivers in a WeakHashMap. Built with an AdActivity2, an ad
 * unit and a container, it acts as BannerCallbacks. In that role it hides the container on
 * failure, clears the activity's loading flag on impression and asks the activity to load a native
 * ad. receiverList, receiver2 and context2 hold different types depending on the constructor, and
 * each method's casts assume the matching one.
 */
package app.ads2;

import client.FlagHolder;

import alarm.db.NotificationChannelHelper;
import alarm.db.ReceiverDispatcher;
import adunits.AdUnitIds;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.LinearLayout;

import com.google.android.gms.internal.ads.zzbbn;
import com.google.android.gms.internal.ads.zzbbw;

import java.util.WeakHashMap;

public final class ScreenStateReceiver implements BannerCallbacks {
   public boolean registered;
   public final Object receiverList;
   public final Object receiver2;
   public Object context2;
   public boolean userPresent;

   public ScreenStateReceiver() {
      this.registered = false;
      this.receiverList = new WeakHashMap();
      this.receiver2 = new ReceiverDispatcher(this, 1);
   }

   public ScreenStateReceiver(AdActivity2 activity, AdUnitIds adUnit, boolean registered, boolean userPresent, LinearLayout container) {
      this.receiver2 = activity;
      this.receiverList = adUnit;
      this.registered = registered;
      this.userPresent = userPresent;
      this.context2 = container;
   }

   @Override
   public final void onAdClicked() {
   }

   @Override
   public final void onAdFailedToLoad() {
      Activity activity = (AdActivity2)this.receiver2;
      // Skips UI work while the activity is finishing, destroyed or being recreated for a
      // configuration change.
      if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isChangingConfigurations()) {
         LinearLayout container = (LinearLayout)this.context2;
         // 8 is View.GONE, so the emptied container takes no layout space.
         container.setVisibility(8);
         container.removeAllViews();
      }

   }

   @Override
   public final void onAdImpression() {
      ((AdActivity2)this.receiver2).adLoading = false;
   }

   @Override
   public final void onReset() {
   }

   @Override
   public final void showAd() {
      AdActivity2 activity = (AdActivity2)this.receiver2;
      // Also requires that the activity has no bottom ad yet, so a repeated showAd does not start
      // a second load.
      if (!activity.isFinishing() && !activity.isDestroyed() && !activity.isChangingConfigurations() && activity.bottomAdObject == null) {
         boolean userPresent = this.userPresent;
         LinearLayout container = (LinearLayout)this.context2;
         activity.loadNativeAd((AdUnitIds)this.receiverList, this.registered, userPresent, container);
      }

   }

   public final synchronized void register(Context context) {
      if (!this.registered) {
         Object appContext;
         // Falls back to the given context when getApplicationContext returns null.
         if ((appContext = context.getApplicationContext()) == null) {
            appContext = context;
         }

         this.context2 = (Context)appContext;
         zzbbw.zza((Context)this.context2);
         zzbbn trackReceiversFlag = zzbbw.zzdv;
         FlagHolder flags = FlagHolder.instance;
         // This flag later decides whether unregister only drops the receiver from the map or
         // unregisters it from the context.
         this.userPresent = ((Boolean)flags.reader.zza(trackReceiversFlag)).booleanValue();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.intent.action.SCREEN_ON");
         filter.addAction("android.intent.action.SCREEN_OFF");
         filter.addAction("android.intent.action.USER_PRESENT");
         zzbbn registerFlag = zzbbw.zzkb;
         // The helper is used only when the second flag is on and the device runs API 33 or
         // higher; otherwise plain registerReceiver is used.
         if ((Boolean)flags.reader.zza(registerFlag) && Build.VERSION.SDK_INT >= 33) {
            Object registerContext = this.context2;
            Object receiver = this.receiver2;
            NotificationChannelHelper.registerAlarmEventReceiver((Context)registerContext, (ReceiverDispatcher)receiver, filter);
         } else {
            ((Context)this.context2).registerReceiver((BroadcastReceiver)this.receiver2, filter);
         }

         // Set last, so if registration throws, the instance stays unregistered and a later call
         // tries again.
         this.registered = true;
      }

   }

   public final synchronized void unregister(Context context, BroadcastReceiver receiver) {
      if (this.userPresent) {
         ((WeakHashMap)this.receiverList).remove(receiver);
      } else {
         context.unregisterReceiver(receiver);
      }
   }
}
