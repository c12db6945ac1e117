// Stand-in for emoji2's MetadataRepo (renamed app.instanceid.s_2) built by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package app.instanceid;

import android.graphics.Typeface;

public class s_2 {
    public final Typeface typeface;
    public final Object metadataList;

    public s_2(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
