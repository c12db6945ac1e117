// Stand-in for emoji2's font-request config loader (renamed Y1.e_2) used by
// installation.DispatchRunnable's last kind (library code no job reaches): n = the context.
package Y1

import android.content.Context

class e_2(@JvmField val n: Context)
