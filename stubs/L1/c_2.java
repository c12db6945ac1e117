// Stand-in for AdMob's AdRequest.Builder (renamed L1.c_2 in the code, built as c_2(5)).
package L1;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final int kind;
    public final List<String> keywords = new ArrayList<>();

    public c_2(int kind) {
        this.kind = kind;
    }
}
