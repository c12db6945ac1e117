/*
 * Called with a Throwable that it ignores; it removes the given pre-draw listener from the view
 * tree observer and returns Unit.
 */
package ui.sizing;

import android.view.ViewTreeObserver;

import callback.Function1Callback;

public final class PreDrawCancelHandler implements Function1Callback {
    public final ViewTreeObserver observer;
    public final PreDrawListener listener;
    public final ViewRef view;

    public PreDrawCancelHandler(ViewRef viewRef, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.view = viewRef;
        this.observer = viewTreeObserver;
        this.listener = preDrawListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewTreeObserver current;
        Throwable th = (Throwable) obj;
        ViewTreeObserver registered = this.observer;
        // Calling removeOnPreDrawListener on an observer that is no longer alive throws
        // IllegalStateException, so the view's current observer is used instead.
        if (registered.isAlive()) {
            current = registered;
        } else {
            current = this.view.view.getViewTreeObserver();
        }
        current.removeOnPreDrawListener(this.listener);
        return kotlin.Unit.INSTANCE;
    }
}
