// Stand-in for a library listener holder (renamed z2.l_2) used by TaskRunnable's last branch; no job of the app reaches it; it holds only the members the code touches.
package z2;

public class l_2 {
    public Object d;
}
