// Stand-in for androidx.webkit's JavaScriptReplyProxy implementation (library internal, renamed webkitinternal.ReplyProxy); no job of the app reaches it.
package webkitinternal;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class ReplyProxy {
    private final IsomorphicObjectBoundaryInterface boundary;

    public ReplyProxy(IsomorphicObjectBoundaryInterface boundary) {
        this.boundary = boundary;
    }

    /** Posts message back to the page. */
    public void postMessage(String message) {
        if (boundary instanceof JsReplyProxyBoundaryInterface) {
            ((JsReplyProxyBoundaryInterface) boundary).postMessage(message);
        }
    }
}
