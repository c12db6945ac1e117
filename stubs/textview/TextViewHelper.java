// Stand-in for a library TextView helper (renamed textview.TextViewHelper); no job of the app reaches it.
package textview;

import android.widget.TextView;

public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
