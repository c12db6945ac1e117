// Stand-in for a library close-quietly helper used by TaskRunnable kind 1: closes a stream, ignoring errors.
package io;

import java.io.IOException;
import java.io.InputStream;

public class Streams {
    public static void closeQuietly(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
