// Stand-in for Firebase Messaging's pending intent request (renamed d5.D_2) used by TaskRunnable kind 23; no job of the app reaches it; it holds only the members the code touches.
package d5;

import android.content.Intent;

public class D_2 {
    public Intent a;
    public Completion b = new Completion();

    public static class Completion {
        public void d(Object result) {
        }
    }
}
