// Stand-in for a library view-target wrapper (renamed viewtarget.ViewTargetWrapper); no job of the app reaches it.
package viewtarget;

public class ViewTargetWrapper {
    public Object wrapped;
}
