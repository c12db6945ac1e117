/*
 * A parcelable carrying a boolean and two binders. The constructor passes the first binder through
 * Q.zzd, keeping null as null, and stores the second as given. writeToParcel writes the flag as
 * field 1, the held object's binder as field 2 and the second binder as field 3.
 */
package app.parcel;

import M2.Q;
import M2.S_2;

import safeparcel.BinderParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import o3.e_2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class BinderPairParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<BinderPairParcel> CREATOR = new BinderParcelCreator(3);
   public final boolean flag;
   public final S_2 interfaceHolder;
   public final IBinder extraBinder;

   public BinderPairParcel(boolean flag, IBinder interfaceBinder, IBinder extraBinder) {
      this.flag = flag;
      this.interfaceHolder = interfaceBinder != null ? Q.zzd(interfaceBinder) : null;
      this.extraBinder = extraBinder;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // headerStart is handed back to the closing e_2.P call, and all three field writes sit
      // between the two calls.
      int headerStart = e_2.M(dest, 20293);
      e_2.Q(dest, 1, 4);
      boolean enabled = this.flag;
      // The boolean is written as int 1 for true and 0 for false.
      dest.writeInt(enabled ? 1 : 0);
      IInterface holder = this.interfaceHolder;
      IBinder holderBinder;
      if (holder == null) {
         holderBinder = null;
      } else {
         holderBinder = holder.asBinder();
      }

      // A null holder writes a null binder for field 2 rather than skipping the field.
      e_2.E(dest, 2, holderBinder);
      e_2.E(dest, 3, this.extraBinder);
      e_2.P(dest, headerStart);
   }
}
