// Stand-in for Firebase Performance's DeviceCacheManager (a: attach the cache to a context); no job of the app reaches it.
package com.google.firebase.perf.config;

import android.content.Context;

public class DeviceCacheManager {
    public Context context;

    public static void a(DeviceCacheManager manager, Context context) {
        manager.context = context.getApplicationContext();
    }
}
