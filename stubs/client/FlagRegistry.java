// Stand-in for an AdMob internal (renamed client.FlagRegistry): reads SDK feature flags; with no
// remote flags every flag answers its default.
package client;

import com.google.android.gms.internal.ads.zzbbn;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object zza(zzbbn flag) {
            return flag.defaultValue;
        }
    }
}
