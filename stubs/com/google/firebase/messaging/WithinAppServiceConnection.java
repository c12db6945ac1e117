// Stand-in for Firebase Messaging's WithinAppServiceConnection: its BindRequest (an intent waiting for the
// service) is used by TaskRunnable kind 23; no job of the app reaches it; it holds only the members the code touches.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public Intent intent;
        public TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
    }
}
