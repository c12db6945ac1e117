// Stand-in for Firebase's shared executors (ExecutorsRegistrar.a background, b lite, c blocking), each made on first use; no job of the app reaches it.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorsRegistrar {
    public static final LazyExecutor a = new LazyExecutor(4);
    public static final LazyExecutor b = new LazyExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()));
    public static final LazyExecutor c = new LazyExecutor(2);

    public static final class LazyExecutor {
        private final int threads;
        private ScheduledExecutorService executor;

        LazyExecutor(int threads) {
            this.threads = threads;
        }

        public synchronized Object get() {
            if (executor == null) {
                executor = Executors.newScheduledThreadPool(threads);
            }
            return executor;
        }
    }
}
