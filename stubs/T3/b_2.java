// Stand-in for a library value type (renamed T3.b_2) used by TaskRunnable kind 6; no job of the app reaches it; it holds only the members the code touches.
package T3;

public class b_2 {
}
