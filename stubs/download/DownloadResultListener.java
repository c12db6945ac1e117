// Stand-in for a library download-result callback (renamed download.DownloadResultListener) that MultiCallbackHolder implements; no job of the app reaches it.
package download;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DownloadResultListener {
    void onTargetTransformed(String targetId, int index, IOException error, byte[] response, Map<String, List<String>> headers);
}
