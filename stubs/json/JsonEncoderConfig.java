// Stand-in for firebase-encoders-json's JsonDataEncoderBuilder state (renamed json.JsonEncoderConfig) read by library/version/ComponentHolder; no job of the app reaches it.
package json;

import java.util.HashMap;
import java.util.Map;

public class JsonEncoderConfig {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
