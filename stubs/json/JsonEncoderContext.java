// Stand-in for firebase-encoders-json's JsonValueObjectEncoderContext (renamed json.JsonEncoderContext) used by library/version/ComponentHolder; writes values with android.util.JsonWriter; no job of the app reaches it.
package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public class JsonEncoderContext {
    public final JsonWriter writer;
    private final boolean ignoreNullValues;

    /**
     * The encoder maps and fallbackEncoder are ignored in this stub, unlike
     * firebase-encoders-json, which encodes objects through its registered encoders.
     */
    public JsonEncoderContext(Writer out, Map<Class<?>, Object> objectEncoders, Map<Class<?>, Object> valueEncoders,
                              Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(out);
        this.ignoreNullValues = ignoreNullValues;
    }

    /** Writes value (null, numbers, booleans, strings, maps and collections). */
    public JsonEncoderContext add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() == null && ignoreNullValues) {
                    continue;
                }
                writer.name(String.valueOf(entry.getKey()));
                add(entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            writer.endArray();
        } else {
            // Any other object is written as its toString text here, where the library would pass
            // it to a matching or fallback encoder.
            writer.value(value.toString());
        }
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
