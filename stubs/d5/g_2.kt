// Stand-in for FCM's EnhancedIntentService (renamed d5.g_2) whose intent handling
// installation.DispatchRunnable kind 11 runs (library code no job reaches).
package d5

import android.content.Intent

abstract class g_2 {
    /** Handles one intent. */
    abstract fun b(intent: Intent)
}
