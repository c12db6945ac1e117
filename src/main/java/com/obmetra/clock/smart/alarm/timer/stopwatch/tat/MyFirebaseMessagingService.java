/*
 * A Firebase messaging service that creates its Hilt service component lazily through
 * generatedComponent, which is guarded so that concurrent callers share one manager. The first
 * time onCreate runs, it fetches that component cast to ServiceInjector before calling the
 * superclass onCreate.
 */
package com.obmetra.clock.smart.alarm.timer.stopwatch.tat;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import main.ServiceInjector;

public final class MyFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees it non-null outside the lock also sees the fully built
     * manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public MyFirebaseMessagingService() {
        new Handler(Looper.getMainLooper());
    }

    public boolean injected = false;

    // Lazily creates the component manager with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).getClass();
        }
        super.onCreate();
    }
}
