// Stand-in for Play Core's AppUpdateInfo (renamed g4.a_2 in the app): availability in `a`
// (1 = no update, 2 = available), the flow's PendingIntent per update type, and `h`, set once the
// update flow was started from this info.
package g4

import android.app.PendingIntent

class a_2(
    @JvmField val a: Int,
    private val immediateIntent: PendingIntent?,
    private val flexibleIntent: PendingIntent?,
) {
    @JvmField
    var h: Boolean = false

    /** The PendingIntent that starts the update flow for the given options, or null. */
    fun a(options: m_2): PendingIntent? =
        if (options.appUpdateType == 1) immediateIntent else flexibleIntent
}
