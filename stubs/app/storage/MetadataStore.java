// Stand-in for Crashlytics' MetaDataStore (library internal) that app/storage/CacheTask writes
// custom keys to: one JSON file per session and key kind under [dir].
package app.storage;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MetadataStore {
    public final File dir;

    public MetadataStore(File dir) {
        this.dir = dir;
    }

    public void writeKeys(String sessionId, Map keys, boolean internal) {
        File file = new File(dir, sessionId + (internal ? "internal-keys" : "keys") + ".meta");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONObject(keys).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            file.delete();
        }
    }
}
