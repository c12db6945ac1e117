// Stand-in for an AdMob internal: the SDK's flag holder; instance is the holder and
// reader reads a flag (its default: no remote flags here).
package client;

public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public final FlagRegistry.Flags reader = FlagRegistry.instance.flags;
}
