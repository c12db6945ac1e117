// Stand-in for Room InvalidationTracker's internal refresh entry (renamed static a) used by TaskRunnable kind 14; no job of the app reaches it; it holds only the members the code touches.
package room;

public class InvalidationTracker {
    public static void a(InvalidationTracker tracker) {
    }
}
