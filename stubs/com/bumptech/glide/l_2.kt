// Stand-in for Glide's RequestManager as the app's dispatcher reaches it (renamed
// com.bumptech.glide.l_2): `o` is its lifecycle, and i() registers the manager with it.
package com.bumptech.glide

import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener

class RequestLifecycle(private val lifecycle: Lifecycle) {
    fun i(listener: LifecycleListener) = lifecycle.addListener(listener)
}

open class l_2(@JvmField val o: RequestLifecycle) : LifecycleListener {
    override fun onStart() {}

    override fun onStop() {}

    override fun onDestroy() {}
}
