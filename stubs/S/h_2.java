// Stand-in for core's FontsContract font info (renamed S.h_2) used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package S;

import android.net.Uri;

public class h_2 {
    public Uri a;
    public int e;
}
