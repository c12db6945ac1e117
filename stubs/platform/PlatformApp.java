// Stand-in for FirebaseApp (renamed platform.PlatformApp): the default app and its components by type. No Firebase components exist in this build, so get() answers null; no job of the app reaches it.
package platform;

public final class PlatformApp {
    private static final PlatformApp INSTANCE = new PlatformApp();

    private PlatformApp() {
    }

    public static PlatformApp getInstance() {
        return INSTANCE;
    }

    public Object get(Class<?> type) {
        return null;
    }
}
