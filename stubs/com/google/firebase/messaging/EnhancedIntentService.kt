// Stand-in for FCM's EnhancedIntentService whose intent handling
// installation.DispatchRunnable kind 11 runs (library code no job reaches).
package com.google.firebase.messaging

import android.content.Intent

abstract class EnhancedIntentService {
    /** Handles one intent. */
    abstract fun handleIntent(intent: Intent)
}
