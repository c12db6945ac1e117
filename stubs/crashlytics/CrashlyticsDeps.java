// Stand-in for Crashlytics' file store (library internal, renamed crashlytics.CrashlyticsDeps) whose files dir library/version/ComponentHolder type 9 reads; no job of the app reaches it.
package crashlytics;

import java.io.File;

public class CrashlyticsDeps {
    public final File filesDir;

    public CrashlyticsDeps(File filesDir) {
        this.filesDir = filesDir;
    }
}
