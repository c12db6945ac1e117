// Stand-in for FirebaseApp.initializeApp (renamed firebase.FirebaseStarter in the code): sets up the
// default Firebase app once per process. No Firebase services exist in this build, so only the
// application context is kept.
package firebase;

import android.content.Context;

public final class FirebaseStarter {
    private static Context appContext;

    private FirebaseStarter() {
    }

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }
}
