// Stand-in for Play Core's concrete InstallState, built by ReceiverDispatcher kind 8 (library code) from an
// update broadcast's extras.
package com.google.android.play.core.install

class zza(
    private val status: Int,
    private val downloaded: Long,
    private val total: Long,
    private val errorCode: Int,
    private val pkg: String?,
) : InstallState() {
    override fun installStatus() = status
    override fun bytesDownloaded() = downloaded
    override fun totalBytesToDownload() = total
    override fun installErrorCode() = errorCode
    override fun packageName() = pkg

    override fun toString() =
        "InstallState{installStatus=$status, bytesDownloaded=$downloaded, totalBytesToDownload=$total, installErrorCode=$errorCode, packageName=$pkg}"
}
