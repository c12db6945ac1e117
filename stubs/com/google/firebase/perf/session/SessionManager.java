// Stand-in for Firebase Performance's SessionManager (a: start gauge collection for a session); no job of the app reaches it.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public PerfSession current;

    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.current = session;
    }
}
