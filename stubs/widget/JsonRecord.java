// Stand-in for the record read back from a JsonFileStore (library internal): the stored JSON's
// string fields.
package widget;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonRecord {
    public final Map<String, String> values;

    private JsonRecord(Map<String, String> values) {
        this.values = values;
    }

    public static JsonRecord fromJson(JSONObject json) {
        Map<String, String> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.optString(key));
        }
        return new JsonRecord(values);
    }
}
