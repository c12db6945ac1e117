package app.appset;

import com.google.android.gms.tasks.Task;

public interface AppSetIdClient {
    /**
     * The result comes back as a Task, not as a direct value.
     */
    Task getAppSetIdInfo();
}
