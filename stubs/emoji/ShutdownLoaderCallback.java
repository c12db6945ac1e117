// Stand-in for emoji2's metadata-loader callback built by installation.DispatchRunnable's last kind (library code no job reaches): hands the result to the caller's callback and shuts the loader's executor down.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class ShutdownLoaderCallback extends MetadataRepoLoaderCallback {
    private final MetadataRepoLoaderCallback callback;
    private final ThreadPoolExecutor executor;

    public ShutdownLoaderCallback(MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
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
