// Stand-in for material's FloatingActionButtonImpl (the real one's members are package-private); the members live in the
// library copy material.fab.FloatingButtonImpl.
package fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

import material.fab.FloatingButtonImpl;

public abstract class FloatingActionButtonImpl extends FloatingButtonImpl {
    public FloatingActionButtonImpl(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        super(button, shadowDelegate);
    }
}
