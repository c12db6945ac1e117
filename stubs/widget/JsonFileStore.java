// Stand-in for a Firebase file-backed JSON store (library internal, e.g. the installations
// PersistedInstallation) that app/storage/CacheTask's last kind reads: a private file of [context].
package widget;

import android.content.Context;

public final class JsonFileStore {
    public final Context context;
    public final String fileName;

    public JsonFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
