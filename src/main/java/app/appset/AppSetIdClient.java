package app.appset;

import app.tasks.PendingTask;

public interface AppSetIdClient {
    /**
     * The result comes back as a PendingTask, not as a direct value.
     */
    PendingTask getAppSetIdInfo();
}
