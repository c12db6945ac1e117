// Stand-in for viewbinding's ViewBindings under its renamed name (m3.a_2): z = findChildViewById, handing on to the real one.
package m3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class a_2 {
    private a_2() {}

    public static <T extends View> T z(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
