// Stand-in for AdMob's AdRequest as used for native loads (renamed client.AdRequestSpec).
package client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequestSpec {
    public final List<String> testDeviceIds;

    public AdRequestSpec(AdRequestSpecBuilder builder) {
        this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(builder.testDeviceIds));
    }
}
