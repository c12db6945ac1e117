// Stand-in for a library target wrapper (renamed targets.TargetHelper); no job of the app reaches it.
package targets;

public class TargetHelper {
    public final Object target;

    private TargetHelper(Object target) {
        this.target = target;
    }

    public static TargetHelper wrap(Object target) {
        return new TargetHelper(target);
    }
}
