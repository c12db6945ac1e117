// Stand-in for androidx.core's ContentInfoCompat.Compat (library internal, renamed view.AppFlags) that library/version/ComponentHolder implements over a platform ContentInfo; no job of the app reaches it.
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface AppFlags {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
