// Stand-in for core's font-file mapping helper used by TaskRunnable kind 25; no job of the app reaches it; it holds only the members the code touches.
package emoji;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public class TypefaceCompatUtil {
    public static MappedByteBuffer H(Context context, Uri uri) {
        return null;
    }
}
