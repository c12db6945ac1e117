// Stand-ins for the Mobile Ads SDK's internal loader / manager / initialization objects (renamed
// ads.AdLoaderStub, AdManagerStub, InitializationStub): they hold the listener that is told a
// load failed or initialization finished. No ads are loaded here.
package ads

import android.os.RemoteException

interface AdLoadListener {
    @Throws(RemoteException::class)
    fun onAdFailedToLoad(errorCode: Int)
}

interface InitializationListener {
    @Throws(RemoteException::class)
    fun zzb(statuses: List<Any>)
}

class AdLoaderStub(@JvmField var listener: AdLoadListener?)

class AdManagerStub(@JvmField val loader: AdLoaderStub)

class InitializationStub(@JvmField var listener: InitializationListener?)
