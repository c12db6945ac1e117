// Stand-in for a library scheduler (renamed scheduling.Scheduler: a handler and its queued entries); no job of the app reaches it.
package scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Scheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Entry> entries = new ArrayList<>();

    public static class Entry {
        public Token token;
    }
}
