// Stand-in for androidx.webkit's reply-proxy peer factory (library internal, renamed adsupport.PeerCallable) that library/version/ComponentHolder's web-message role passes; no job of the app reaches it.
package adsupport;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;

import java.util.concurrent.Callable;

import webkitinternal.ReplyProxy;

public class PeerCallable implements Callable<Object> {
    private final IsomorphicObjectBoundaryInterface boundary;
    private final int kind;

    public PeerCallable(IsomorphicObjectBoundaryInterface boundary, int kind) {
        this.boundary = boundary;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return new ReplyProxy(boundary);
    }
}
