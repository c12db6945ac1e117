// Stand-in for appcompat's fully-drawn reporter (renamed d.j) used by TaskRunnable kind 17; no job of the app reaches it; it holds only the members the code touches.
package d;

public class j {
    public Runnable n;
}
