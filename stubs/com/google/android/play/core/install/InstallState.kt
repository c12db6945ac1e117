// Stand-in for Play Core's InstallState (app-update library, not in this build): install status, bytes
// downloaded, total bytes, error code and package name.
package com.google.android.play.core.install

abstract class InstallState {
    abstract fun installStatus(): Int
    abstract fun bytesDownloaded(): Long
    abstract fun totalBytesToDownload(): Long
    abstract fun installErrorCode(): Int
    abstract fun packageName(): String?
}
