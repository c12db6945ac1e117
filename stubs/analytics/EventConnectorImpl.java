// Stand-in for Firebase's AnalyticsConnectorImpl (renamed analytics.EventConnectorImpl); with no Analytics here it writes the event to the log; no job of the app reaches it.
package analytics;

import android.os.Bundle;
import android.util.Log;

public class EventConnectorImpl implements EventConnector {
    public void logEvent(String origin, String name, Bundle params) {
        Log.d("FirebaseAnalytics", origin + " " + name + " " + params);
    }
}
