// Stand-in for androidx.core's InputContentInfoCompat API 25 implementation (library internal) built by inputcontent/SessionCoordinator; wraps the platform InputContentInfo; no job of the app reaches it.
package inputcontent

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class ContentInfoApi25(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField
    val info = InputContentInfo(contentUri, description, linkUri)
}
