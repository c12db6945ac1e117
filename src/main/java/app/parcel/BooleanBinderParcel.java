/*
 * A parcelable holding a boolean and a binder, written by writeToParcel between an opening and a
 * closing e_2 call; CREATOR is a BinderParcelCreator built with 2.
 */
package app.parcel;

import safeparcel.BinderParcelCreator;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import o3.e_2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanBinderParcel extends AbstractSafeParcelable {
   public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new BinderParcelCreator(2);
   public final boolean value;
   public final IBinder binder;

   public BooleanBinderParcel(boolean value, IBinder binder) {
      this.value = value;
      this.binder = binder;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // field 1 is a 4-byte boolean, field 2 the binder
      int headerStart = e_2.M(dest, 20293);
      e_2.Q(dest, 1, 4);
      boolean enabled = this.value;
      // true is written as 1 and false as 0.
      dest.writeInt(enabled ? 1 : 0);
      e_2.E(dest, 2, binder);
      // Closes with the headerStart that the opening call returned.
      e_2.P(dest, headerStart);
   }
}
