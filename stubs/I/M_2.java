// Stand-in for androidx.core's NotificationManagerCompat under its renamed name (I.M_2: b(id, tag) = cancel(tag, id)), handing on to the library.
package I;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class M_2 {
    private final NotificationManagerCompat manager;

    public M_2(Context context) {
        this.manager = NotificationManagerCompat.from(context);
    }

    public void b(int id, String tag) {
        manager.cancel(tag, id);
    }
}
