// Stand-in for emoji2's font-request config loader used by
// installation.DispatchRunnable's last kind (library code no job reaches): n = the context.
package emoji

import android.content.Context

class BackgroundDefaultLoader(@JvmField val n: Context)
