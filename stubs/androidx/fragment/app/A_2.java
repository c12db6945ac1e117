// Stand-in for fragment's FragmentHostCallback (renamed androidx.fragment.app.A_2: q = the host activity as result-registry owner) read by library/version/ComponentHolder; no job of the app reaches it.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultRegistryOwner;

public class A_2 {
    public ActivityResultRegistryOwner q;
}
