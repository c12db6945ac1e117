// Stand-in for kotlinx.coroutines.android.HandlerContext (internal) as LambdaAdapter's last kind
// uses it: a dispatcher that posts to [handler].
package dispatch

import android.os.Handler

open class LooperDispatcher(@JvmField val handler: Handler)
