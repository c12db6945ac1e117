// Stand-in for AdMob's AdRequest.Builder as used for native loads (renamed
// client.AdRequestSpecBuilder): the test devices of the request.
package client;

import java.util.ArrayList;
import java.util.List;

public class AdRequestSpecBuilder {
    public final List<String> testDeviceIds = new ArrayList<>();
}
