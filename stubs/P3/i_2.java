// Stand-in for material's FloatingActionButtonImpl under its renamed name (P3.i_2); the members live in the
// library copy material.fab.FloatingButtonImpl.
package P3;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shadow.ShadowViewDelegate;

import material.fab.FloatingButtonImpl;

public abstract class i_2 extends FloatingButtonImpl {
    public i_2(FloatingActionButton button, ShadowViewDelegate shadowDelegate) {
        super(button, shadowDelegate);
    }
}
