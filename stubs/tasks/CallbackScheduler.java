// Stand-in for a library callback scheduler (renamed tasks.CallbackScheduler) that MultiCallbackHolder implements; no job of the app reaches it.
package tasks;

import scheduling.Payload;
import scheduling.Token;

public interface CallbackScheduler {
    void onRemoveCallbacks(Token token, Payload payload);

    void onScheduleCallback(Token token, Payload payload);
}
