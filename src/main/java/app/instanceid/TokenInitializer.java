/*
 * Builds a FirebaseTokenTask on the calling thread from the injected messaging, config, clock,
 * context and executor, plus one AppIdStore shared process-wide. The store lives in a static weak
 * reference guarded by the AppIdStore class lock, so concurrent calls reuse one live instance and
 * only rebuild it after it has been collected.
 */
package app.instanceid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import common.RemoteConfig;
import remote.TimeSource;

public final class TokenInitializer implements Callable {
   public final Context context;

   /**
    * Declared as the interface type but always given a ScheduledThreadPoolExecutor by the
    * constructor, so the casts below succeed.
    */
   public final ScheduledExecutorService executor;

   public final FirebaseMessaging messaging;

   public final RemoteConfig config;

   public final TimeSource clock;

   public TokenInitializer(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging,
                           RemoteConfig config, TimeSource clock) {
      this.context = context;
      this.executor = executor;
      this.messaging = messaging;
      this.config = config;
      this.clock = clock;
   }

   @Override
   public final Object call() {
      AppIdStore store;
      // One store is shared through a weak reference; a new one is created and loaded when none is alive.
      synchronized (AppIdStore.class) {
         // A null reference means no store was ever made; a non-null one whose get() returns null
         // means it was collected.
         Reference reference = AppIdStore.cachedInstance;
         if (reference != null) {
            store = (AppIdStore) reference.get();
         } else {
            store = null;
         }
         if (store == null) {
            SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
            store = new AppIdStore(prefs, (ScheduledThreadPoolExecutor) executor);
            // Loading happens inside the lock and before the reference is published, so other
            // callers never see an unloaded store.
            store.load();
            AppIdStore.cachedInstance = new WeakReference(store);
         }
      }

      return new FirebaseTokenTask(messaging, config, store, clock, context, (ScheduledThreadPoolExecutor)
              executor);
   }

}
