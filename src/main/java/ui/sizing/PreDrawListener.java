/*
 * Waits through pre-draw passes until StringUtils.findRoot yields a size for the view. It then
 * unregisters itself and resumes the coroutine continuation with that size. Until then, each pass
 * sees null and the listener stays registered.
 */
package ui.sizing;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import util.StringUtils;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Ensures the continuation is resumed at most once.
     */
    public boolean resumed;
    public final ViewRef view;
    public final ViewTreeObserver observer;
    public final CancellableContinuation continuation;

    public PreDrawListener(ViewRef viewRef, ViewTreeObserver viewTreeObserver, CancellableContinuationImpl continuation) {
        this.view = viewRef;
        this.observer = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ResolvedSize size = StringUtils.findRoot(this.view);
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.observer;
            // Same dead-observer rule as in PreDrawCancelHandler: removing a listener from a dead
            // observer throws, so the view's current observer is used instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                this.view.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Returning true lets the current frame draw in every case.
        return true;
    }
}
