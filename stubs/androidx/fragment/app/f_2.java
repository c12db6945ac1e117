// Stand-in for fragment's special-effects animation info (renamed androidx.fragment.app.f_2) completed by installation.DispatchRunnable kind 2 (library code no job reaches): e() runs the completion action once.
package androidx.fragment.app;

public class f_2 {
    private Runnable onComplete;

    public f_2(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    /** Marks the effect complete. */
    public void e() {
        Runnable action = onComplete;
        onComplete = null;
        if (action != null) {
            action.run();
        }
    }
}
