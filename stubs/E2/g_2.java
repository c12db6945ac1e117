// Stand-in for AdMob's AdRequest (renamed E2.g_2 in the code), built from its builder L1.c_2.
package E2;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List<String> keywords;

    public g_2(L1.c_2 builder) {
        this.keywords = new ArrayList<>(builder.keywords);
    }
}
