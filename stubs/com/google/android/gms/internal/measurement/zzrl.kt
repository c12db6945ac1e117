// Stand-in for a Google Analytics measurement feature switch read by ReceiverDispatcher's last branch
// (library code); off here, as the measurement library is not part of this build.
package com.google.android.gms.internal.measurement

object zzrl {
    @JvmStatic
    fun zza(): Boolean = false
}
