/*
 * Holds per-child layout data for CoordinatorLayout: margins plus gravity, anchor, keyline,
 * inset-edge settings and an optional ChildBehavior. The XML constructor reads these from styled
 * attributes. If a behavior class name is given, it resolves the name to a full class name and
 * builds the behavior through a per-thread cache of constructors. setBehavior replaces a behavior
 * later, detaching the old one before attaching the new one. The copy constructors carry over only
 * size and margin data, so the coordinator fields keep their defaults.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.flow.adapters.ColorMath;

import styleable.CoordinatorStyleables;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public ChildBehavior behavior;
    /**
     * Allocated by every constructor; none of them fills it.
     */
    public final Rect childRect;
    /**
     * Set true by setBehavior even when the new behavior is null. The XML constructor sets it
     * whenever the attribute is present, even if it is empty.
     */
    public boolean hasBehavior = false;
    public int offsetX;
    public int offsetY;
    public View anchorView;
    public View anchorChild;
    public boolean interactionBlocked;
    public boolean typeZeroAccepted;
    public boolean typeOneAccepted;
    public boolean dirty;
    /**
     * -1 is the default in both the field initializer and the XML constructor when the attribute
     * is absent.
     */
    public int keyline = -1;
    public int anchorId = -1;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;

    /**
     * -2 for both dimensions is ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public LayoutParams() {
        super(-2, -2);
        this.childRect = new Rect();
    }

    /**
     * Only types 0 and 1 have flags; any other type reports false.
     */
    public final boolean isAccepted(int type) {
        switch (type) {
            case 0:
                return typeZeroAccepted;
            case 1:
                return typeOneAccepted;
            default:
                return false;
        }
    }

    /**
     * Passing the instance already held does nothing, so onAttach is never repeated for it. The
     * old behavior gets onDetach before the new one is stored and attached.
     */
    public final void setBehavior(ChildBehavior behavior) {
        ChildBehavior current = this.behavior;
        if (current != behavior) {
            if (current != null) {
                current.onDetach();
            }
            this.behavior = behavior;
            this.hasBehavior = true;
            if (behavior != null) {
                behavior.onAttach(this);
            }
        }
    }

    /**
     * Goes through the MarginLayoutParams constructor, so only width, height and margins are
     * copied. Behavior, anchor, gravity and keyline stay at their defaults.
     */
    public LayoutParams(LayoutParams params) {
        super((ViewGroup.MarginLayoutParams) params);
        this.childRect = new Rect();
    }

    public LayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.childRect = new Rect();
    }

    public LayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
        this.childRect = new Rect();
    }

    public LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ChildBehavior inflated;
        this.childRect = new Rect();
        // The integer arguments 0 to 6 below are positions in CoordinatorStyleables.layoutAttrs.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, CoordinatorStyleables.layoutAttrs);
        this.gravity = attributes.getInteger(0, 0);
        this.anchorId = attributes.getResourceId(1, -1);
        this.anchorGravity = attributes.getInteger(2, 0);
        this.keyline = attributes.getInteger(6, -1);
        this.insetEdge = attributes.getInt(5, 0);
        this.dodgeInsetEdges = attributes.getInt(4, 0);
        boolean hasValue = attributes.hasValue(3);
        this.hasBehavior = hasValue;
        if (hasValue) {
            String className = attributes.getString(3);
            // An empty name gives a null behavior, yet hasBehavior stays true because the
            // attribute exists.
            if (TextUtils.isEmpty(className)) {
                inflated = null;
            } else {
                // Complete relative and short behavior class names
                if (className.startsWith(".")) {
                    // A leading dot is relative to the app package: ".MyBehavior" in package
                    // app.pkg becomes "app.pkg.MyBehavior". A name with no dot at all gets
                    // WIDGET_PACKAGE_NAME and a dot in front. A name with a dot elsewhere is used
                    // as written.
                    className = context.getPackageName() + className;
                } else if (className.indexOf('.') < 0) {
                    String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    if (!TextUtils.isEmpty(packageName)) {
                        className = packageName + '.' + className;
                    }
                }
                try {
                    // Constructors are cached per thread, keyed by the full class name, so
                    // repeated inflation skips the class lookup. Each thread owns its own HashMap
                    // and needs no locking.
                    ThreadLocal threadLocal = CoordinatorLayout.sConstructors;
                    Map map = (Map) threadLocal.get();
                    if (map == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(className);
                    if (constructor == null) {
                        // Loads the class without initializing it. The constructor must match
                        // CONSTRUCTOR_PARAMS, because it is invoked with (context, attributeSet).
                        constructor = Class.forName(className, false, context.getClassLoader()).getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(className, constructor);
                    }
                    inflated = (ChildBehavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure, such as a missing class, no matching constructor or a type that
                    // is not a ChildBehavior, surfaces as an unchecked exception naming the class.
                    throw new RuntimeException(ColorMath.concat("Could not inflate Behavior subclass ", className), e);
                }
            }
            this.behavior = inflated;
        }
        // The TypedArray is released before onAttach, since nothing below reads attributes.
        attributes.recycle();
        // onAttach comes last, so the behavior sees fully populated params.
        ChildBehavior attached = this.behavior;
        if (attached != null) {
            attached.onAttach(this);
        }
    }
}
