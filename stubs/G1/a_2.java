// Stand-in for a library queue persisted in SharedPreferences (renamed G1.a_2) used by TaskRunnable kind 22; no job of the app reaches it; it holds only the members the code touches.
package G1;

import java.util.ArrayDeque;

public class a_2 {
    public Object n;
    public Object o;
    public Object p = new ArrayDeque<String>();
    public Object r;
}
