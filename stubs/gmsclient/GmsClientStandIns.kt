// Stand-ins for a play-services client and its service proxy (library internals, renamed gmsclient.ServiceClient / ServiceProxy) that inputcontent/SessionCoordinator's remote-call role uses; no job of the app reaches them.
package gmsclient

import android.os.IBinder
import android.os.Parcel

class ServiceProxy(private val remote: IBinder, private val descriptor: String) {
    /** A parcel headed with the interface token. */
    fun zaa(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }

    /** One-way transaction [code] with [data]. */
    fun zad(code: Int, data: Parcel) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }
}

class ServiceClient(private val service: ServiceProxy) {
    fun getService(): Any = service
}
