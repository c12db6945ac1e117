/*
 * Runs a reverse geocoding lookup as a Kotlin suspend lambda and hands the first address to an
 * AddressCallback. create copies the captured geocoder, coordinates, shared result holder and
 * callback into a new instance bound to the given scope, and invoke runs that instance's body at
 * once. The body stores the first match in the shared Ref.ObjectRef. It calls back only while the
 * scope's job is active, on success and on failure alike.
 */
package app.common;

import android.location.Address;
import android.location.Geocoder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class GeocodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object coroutineScope;
   public final Geocoder geocoder;
   public final double latitude;
   /**
    * Shared with the caller and left unchanged when no address is found or the lookup throws, so
    * the callback gets whatever it held before, possibly null.
    */
   public final Ref.ObjectRef<Address> resultHolder;
   public final double longitude;
   public final AddressCallback callback;

   public GeocodeCoroutine(Geocoder geocoder, double latitude, double longitude, Ref.ObjectRef<Address> resultHolder, AddressCallback callback, Continuation<Object> continuation) {
      super(2, continuation);
      this.geocoder = geocoder;
      this.latitude = latitude;
      this.longitude = longitude;
      this.resultHolder = resultHolder;
      this.callback = callback;
   }

   @Override
   public final Continuation<kotlin.Unit> create(Object scope, Continuation<?> continuation) {
      GeocodeCoroutine coroutine = new GeocodeCoroutine(this.geocoder, this.latitude, this.longitude, this.resultHolder, this.callback, (Continuation<Object>) continuation);
      coroutine.coroutineScope = scope;
      return (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      GeocodeCoroutine coroutine = (GeocodeCoroutine)(Object)this.create((CoroutineScope)scope, (Continuation<?>)continuation);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // The body has no suspension points, so it finishes inside this call and Unit is returned
      // directly.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineContext.Key<Job> jobKey = Job.Key;
      kotlin.ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope)this.coroutineScope;

      Job job;
      boolean active;
      try {
         // Asks for at most one result; Geocoder.getFromLocation blocks the current thread until
         // it answers.
         List addresses = this.geocoder.getFromLocation(this.latitude, this.longitude, 1);
         if (addresses != null) {
            boolean empty = addresses.isEmpty();
            if (!empty) {
               this.resultHolder.element = (Address)addresses.get(0);
            }
         }

         // Only report back while the calling job is still active.
         job = scope.getCoroutineContext().get(jobKey);
         if (job != null) {
            active = job.isActive();
         } else {
            // A scope with no Job counts as active, so the callback still runs.
            active = true;
         }

         if (!active) {
            return kotlin.Unit.INSTANCE;
         }

         AddressCallback callback = this.callback;
         if (callback == null) {
            return kotlin.Unit.INSTANCE;
         }

         callback.onAddressResolved(this.resultHolder.element);
      } catch (Exception e) {
         job = scope.getCoroutineContext().get(jobKey);
         boolean stillActive;
         if (job != null) {
            stillActive = job.isActive();
         } else {
            stillActive = true;
         }

         if (stillActive) {
            AddressCallback callback = this.callback;
            if (callback != null) {
               callback.onAddressResolved(this.resultHolder.element);
            }
         }

         return kotlin.Unit.INSTANCE;
      }

      return kotlin.Unit.INSTANCE;
   }
}
