// Stand-in for a Firebase Remote Config internal (renamed platform.ConfigSetup): applies a namespace's fetched config; no job of the app reaches it.
package platform;

public final class ConfigSetup {
    private ConfigSetup() {
    }

    public static void apply(Object config) {
    }
}
