// Stand-in for emoji2's font-request metadata loader used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

import android.content.Context;

public abstract class FontRequestMetadataLoader {
    public final Object p = new Object();
    public MetadataRepoLoaderCallback t;
    public Context m;

    public abstract FontInfo d();

    public abstract void a();

    /** Executor the metadata loads on (set by installation.DispatchRunnable's last kind). */
    public java.util.concurrent.Executor r;

    /** Starts loading; the result goes to callback. */
    public void b(MetadataRepoLoaderCallback callback) {
        synchronized (p) {
            t = callback;
        }
        a();
    }
}
