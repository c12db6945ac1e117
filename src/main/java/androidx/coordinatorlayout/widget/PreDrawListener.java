/*
 * A single pre-draw listener serves three targets, chosen by mode. Mode 0 tells a
 * CoordinatorLayout its children may have changed. Mode 1 checks a FloatingButtonImpl's view for a
 * rotation change. Any other mode hands a measured size to the pending callbacks of a weakly held
 * ViewSizeTracker and then unregisters itself. Every path returns true, so drawing always
 * proceeds.
 */
package androidx.coordinatorlayout.widget;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import material.fab.FloatingButtonImpl;

import request.ImageRequest;

import sizing.ViewSizeTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public PreDrawListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Starts at 1 and drops to 0 when the computed width is not usable.
        int widthUsable = 1;
        switch (this.mode) {
            case 0:
                ((CoordinatorLayout) this.target).onChildViewsChanged(0);
                return true;
            case 1:
                FloatingButtonImpl fab = (FloatingButtonImpl) this.target;
                float rotation = fab.view.getRotation();
                // Calls onRotationChanged only when the cached rotation differs, so frames at an
                // unchanged rotation do nothing.
                if (fab.rotation != rotation) {
                    fab.rotation = rotation;
                    fab.onRotationChanged();
                }
                return true;
            default:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                // The weak reference lets the tracker be collected while this listener is still
                // registered; a cleared reference just returns true.
                ViewSizeTracker tracker = (ViewSizeTracker) ((WeakReference) this.target).get();
                if (tracker != null) {
                    ArrayList callbacks = tracker.callbacks;
                    if (!callbacks.isEmpty()) {
                        View view = tracker.view;
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                        int width = tracker.computeSize(view.getWidth(), widthParams != null ? widthParams.width : 0, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int height = tracker.computeSize(view.getHeight(), heightParams != null ? heightParams.height : 0, verticalPadding);
                        // A size is ready when it is positive or equals Integer.MIN_VALUE. For
                        // example, a width of 0 returns early and keeps the callbacks waiting for
                        // a later frame.
                        if (width <= 0 && width != Integer.MIN_VALUE) {
                            widthUsable = 0;
                        }
                        if (!(height > 0 || height == Integer.MIN_VALUE) || widthUsable == 0) {
                            return true;
                        }
                        // Iterates over a copy, so a callback that changes the list cannot disturb
                        // the loop.
                        for (Object callback : new ArrayList(callbacks)) {
                            ((ImageRequest) callback).onSizeReady(width, height);
                        }
                        // After delivery the listener removes itself and clears the callbacks, so
                        // each waiting request gets the size once. Removal is skipped on a dead
                        // observer, because ViewTreeObserver throws when used after it dies.
                        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(tracker.preDrawListener);
                        }
                        tracker.preDrawListener = null;
                        callbacks.clear();
                        return true;
                    }
                }
                return true;
        }
    }

    /**
     * The size-tracking constructor wraps the tracker in a WeakReference, which the default branch
     * of onPreDraw expects.
     */
    public PreDrawListener(ViewSizeTracker tracker) {
        this.mode = 2;
        this.target = new WeakReference<>(tracker);
    }
}
