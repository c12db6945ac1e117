// Stand-in for Firebase Messaging's SharedPreferencesQueue (a queue persisted in SharedPreferences) used by TaskRunnable kind 22; no job of the app reaches it; it holds only the members the code touches.
package com.google.firebase.messaging;

import java.util.ArrayDeque;

public class SharedPreferencesQueue {
    public Object n;
    public Object o;
    public Object p = new ArrayDeque<String>();
    public Object r;
}
