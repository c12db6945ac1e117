// Stand-in for a library marker interface (renamed view.ViewTargetInfo); no job of the app reaches it.
package view;

public interface ViewTargetInfo {
}
