package app.common;

import android.location.Address;
import android.location.Geocoder;

import f1.g_2;
import f7.p_2;

import java.util.List;

import q7.g0;
import q7.x_2;
import q7.z_2;

/**
 * Coroutine that reverse-geocodes one point and reports the first address through the callback.
 */
public final class GeocodeCoroutine extends Y6.j implements p_2 {
   public Object coroutineScope;
   public final Geocoder geocoder;
   public final double latitude;
   public final g_2 resultHolder;
   public final double longitude;
   public final AddressCallback callback;

   public GeocodeCoroutine(Geocoder geocoder, double latitude, double longitude, g_2 resultHolder, AddressCallback callback, W6.d_2 continuation) {
      super(2, continuation);
      this.geocoder = geocoder;
      this.latitude = latitude;
      this.longitude = longitude;
      this.resultHolder = resultHolder;
      this.callback = callback;
   }

   @Override
   public final W6.d_2 create(Object scope, W6.d_2 continuation) {
      // Each invocation gets a fresh instance with the same inputs plus the launching scope.
      GeocodeCoroutine coroutine = new GeocodeCoroutine(this.geocoder, this.latitude, this.longitude, this.resultHolder, this.callback, continuation);
      coroutine.coroutineScope = scope;
      return coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      GeocodeCoroutine coroutine = (GeocodeCoroutine)this.create((z_2)scope, (W6.d_2)continuation);
      S6.k_2 unit = S6.k_2.a;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      x_2 jobKey = x_2.n;
      com.bumptech.glide.c_2.H(result);
      z_2 scope = (z_2)this.coroutineScope;

      g0 job;
      boolean active;
      try {
         // At most one result is requested. A null or empty list leaves resultHolder unchanged.
         List addresses = this.geocoder.getFromLocation(this.latitude, this.longitude, 1);
         if (addresses != null) {
            boolean empty = addresses.isEmpty();
            if (!empty) {
               this.resultHolder.c = (Address)addresses.get(0);
            }
         }

         // Only report back while the calling job is still active.
         job = (g0)scope.getCoroutineContext().get(jobKey);
         if (job != null) {
            active = job.a();
         } else {
            // A context with no Job counts as active.
            active = true;
         }

         if (!active) {
            return S6.k_2.a;
         }

         AddressCallback callback = this.callback;
         if (callback == null) {
            return S6.k_2.a;
         }

         // Reports the holder's value, which may come from an earlier lookup if this one found
         // nothing.
         callback.onAddressResolved((Address)this.resultHolder.c);
      } catch (Exception e) {
         job = (g0)scope.getCoroutineContext().get(jobKey);
         boolean stillActive;
         if (job != null) {
            stillActive = job.a();
         } else {
            stillActive = true;
         }

         if (stillActive) {
            AddressCallback callback = this.callback;
            if (callback != null) {
               callback.onAddressResolved((Address)this.resultHolder.c);
            }
         }

         return S6.k_2.a;
      }

      return S6.k_2.a;
   }
}
