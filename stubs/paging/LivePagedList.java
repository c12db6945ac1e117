// Stand-in for paging's internal LivePagedList refresh entry (androidx.paging.LivePagedList is internal) used by TaskRunnable kind 13; no job of the app reaches it; it holds only the members the code touches.
package paging;

public class LivePagedList {
    public static void b(LivePagedList list) {
    }
}
