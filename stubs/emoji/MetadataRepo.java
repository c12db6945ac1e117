// Stand-in for emoji2's MetadataRepo built by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

import android.graphics.Typeface;

public class MetadataRepo {
    public final Typeface typeface;
    public final Object metadataList;

    public MetadataRepo(Typeface typeface, Object metadataList) {
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
