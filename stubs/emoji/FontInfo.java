// Stand-in for core's FontsContract font info used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

import android.net.Uri;

public class FontInfo {
    public Uri a;
    public int e;
}
