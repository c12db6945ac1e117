// Stand-in for a library holder of three values (renamed C.c_2) used by TaskRunnable kind 6; no job of the app reaches it; it holds only the members the code touches.
package C;

public class c_2 {
    public Object n;
    public Object o;
    public Object p;
}
