// Stand-in for an AdMob internal (renamed sdkutil.AdExecutors): the SDK's background executor.
package sdkutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}
