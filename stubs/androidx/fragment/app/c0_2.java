// Stand-in for FragmentManager's FragmentStore (renamed androidx.fragment.app.c0_2): c = find a fragment by who; no job of the app reaches it.
package androidx.fragment.app;

import java.util.HashMap;

public class c0_2 {
    private final HashMap<String, Object> active = new HashMap<>();

    public void add(String who, Object fragment) {
        active.put(who, fragment);
    }

    public Object c(String who) {
        return active.get(who);
    }
}
