// Stand-in for FragmentManager internals (renamed androidx.fragment.app.U_2: D = launched permission requests, c = fragment store) read by inputcontent/SessionCoordinator; no job of the app reaches it.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class U_2 {
    public final ArrayDeque<Object> D = new ArrayDeque<>();
    public final c0_2 c = new c0_2();
}
