// Stand-in for Play Core's AppUpdateInfo: availability in `a`
// (1 = no update, 2 = available), the flow's PendingIntent per update type, and `h`, set once the
// update flow was started from this info.
package com.google.android.play.core.appupdate

import android.app.PendingIntent

class AppUpdateInfo(
    @JvmField val a: Int,
    private val immediateIntent: PendingIntent?,
    private val flexibleIntent: PendingIntent?,
) {
    @JvmField
    var h: Boolean = false

    /** The PendingIntent that starts the update flow for the given options, or null. */
    fun a(options: AppUpdateOptions): PendingIntent? =
        if (options.appUpdateType == 1) immediateIntent else flexibleIntent
}
