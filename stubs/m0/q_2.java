// Stand-in for emoji2's font-request metadata loader (renamed m0.q_2) used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package m0;

import android.content.Context;

import F4.v0_2;
import S.h_2;

public abstract class q_2 {
    public final Object p = new Object();
    public v0_2 t;
    public Context m;

    public abstract h_2 d();

    public abstract void a();

    /** Executor the metadata loads on (set by installation.DispatchRunnable's last kind). */
    public java.util.concurrent.Executor r;

    /** Starts loading; the result goes to callback. */
    public void b(v0_2 callback) {
        synchronized (p) {
            t = callback;
        }
        a();
    }
}
