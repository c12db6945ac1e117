// Stand-in for an AdMob internal (renamed M2.s_2): the SDK's flag holder; d is the instance and
// c reads a flag (its default: no remote flags here).
package M2;

import client.FlagRegistry;

public final class s_2 {
    public static final s_2 d = new s_2();

    public final FlagRegistry.Flags c = FlagRegistry.instance.flags;
}
