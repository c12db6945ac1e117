// Stand-in for a library close-quietly helper (renamed O1.h_2) used by TaskRunnable kind 1: closes a stream, ignoring errors.
package O1;

import java.io.IOException;
import java.io.InputStream;

public class h_2 {
    public static void b(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
