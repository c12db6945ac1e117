// Stand-in for Crashlytics' analytics event receiver (library internal, renamed events.EventCallback) that library/version/ComponentHolder implements; no job of the app reaches it.
package events;

import android.os.Bundle;

public interface EventCallback {
    void logAppEvent(Bundle params);
}
