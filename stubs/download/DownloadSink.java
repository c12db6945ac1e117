// Stand-in for a library download receiver (renamed download.DownloadSink) MultiCallbackHolder forwards to; no job of the app reaches it.
package download;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DownloadSink {
    void handleResponse(String targetId, int index, IOException error, byte[] response, Map<String, List<String>> headers);
}
