// Stand-in for androidx.webkit's WebMessagePortImpl (library internal; library/version/ComponentHolder names it ResourceBridge) wrapping one transferred port; no job of the app reaches it.
package webmessage;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public class ResourceBridge {
    public WebMessagePortBoundaryInterface target;
    private final int kind;
    private final boolean owned;

    public ResourceBridge(int kind, boolean owned) {
        this.kind = kind;
        this.owned = owned;
    }

    public void close() {
        if (target != null) {
            target.close();
        }
    }
}
