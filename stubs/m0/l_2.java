// Stand-in for emoji2's metadata-loader callback (renamed m0.l_2) built by installation.DispatchRunnable's last kind (library code no job reaches): hands the result to the caller's callback and shuts the loader's executor down.
package m0;

import java.util.concurrent.ThreadPoolExecutor;

import F4.v0_2;

public class l_2 extends v0_2 {
    private final v0_2 callback;
    private final ThreadPoolExecutor executor;

    public l_2(v0_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void D(Object metadataRepo) {
        try {
            callback.D(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void C(Throwable error) {
        try {
            callback.C(error);
        } finally {
            executor.shutdown();
        }
    }
}
