// Stand-in for Crashlytics' CommonUtils (library internal, renamed installation.SingletonComponentImpl) that library/version/ComponentHolder's settings-cache role calls; no job of the app reaches it.
package installation;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class SingletonComponentImpl {
    private SingletonComponentImpl() {}

    /** Reads the whole stream as UTF-8 text. */
    public static String readFully(InputStream stream) throws IOException {
        Reader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[8192];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }

    /** Closes closeable, logging message on failure; null is ignored. */
    public static void closeOrLog(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
