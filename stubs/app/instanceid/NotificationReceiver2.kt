// Stand-ins for Firebase messaging internals the app names app.instanceid.*: a receiver of
// messaging intents and a supplier of a task result.
package app.instanceid

import android.content.Intent

interface NotificationReceiver2 {
    fun handleIntent(intent: Intent)
}

fun interface ResultSupplier {
    fun supply(): Any?
}
