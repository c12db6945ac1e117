// Stand-in for a library pager/tab index listener (renamed widget.IndexChangeListener) that MultiCallbackHolder implements; no job of the app reaches it.
package widget;

public interface IndexChangeListener {
    void onScrolled(int position, float offset);

    void onIndexSelected(int position);

    void onIndexReselected(int position);
}
