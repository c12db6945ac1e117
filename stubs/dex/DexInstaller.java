// Stand-in for the MultiDex support library (renamed dex.DexInstaller in the code): tells whether the
// VM loads secondary dex files itself (ART, VM version 2.1 and later; the JVM under Robolectric
// too), and installs them otherwise. The app's build carries a single dex, so on an older VM
// there is nothing to add to the class loader.
package dex;

import android.content.Context;

import java.io.File;

public final class DexInstaller {
    public static final boolean isVmMultidexCapable = isCapable(System.getProperty("java.vm.version"));

    private DexInstaller() {
    }

    static boolean isCapable(String vmVersion) {
        if (vmVersion == null) {
            return false;
        }
        String[] parts = vmVersion.split("[^0-9]+");
        try {
            int major = Integer.parseInt(parts[0]);
            int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            return major > 2 || (major == 2 && minor >= 1);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Adds the APK's secondary dex files (classes2.dex, ...) to the class loader; a one-dex APK has none. */
    public static void installSecondaryDexes(Context context, File sourceApk, File dataDir) {
    }
}
