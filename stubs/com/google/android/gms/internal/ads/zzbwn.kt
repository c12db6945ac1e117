// Stand-in for an internal Mobile Ads SDK listener (zzbwn): receives a load-failure code.
package com.google.android.gms.internal.ads

import android.os.RemoteException

interface zzbwn {
    @Throws(RemoteException::class)
    fun zze(errorCode: Int)
}
