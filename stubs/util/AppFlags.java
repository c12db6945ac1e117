// Stand-in for Play Core's AppUpdateManager (renamed util.AppFlags in the code; built by
// com.bumptech.glide.c_2.h(context)). There is no Play Store in this build: the update check
// always answers that no update is available, and registered install-state listeners never hear
// anything.
package util;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AppFlags {
    /** UpdateAvailability.UPDATE_NOT_AVAILABLE. */
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public final Context context;
    public final Listeners listeners = new Listeners();

    public AppFlags(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's update info: its package and whether an update is available. */
    public Task<UpdateInfo> requestInfo() {
        return Tasks.forResult(new UpdateInfo(context.getPackageName(), UPDATE_NOT_AVAILABLE));
    }

    public static final class UpdateInfo {
        public final String packageName;
        public final int updateAvailability;

        UpdateInfo(String packageName, int updateAvailability) {
            this.packageName = packageName;
            this.updateAvailability = updateAvailability;
        }
    }

    /** The install-state listeners. */
    public static final class Listeners {
        private final Set<InstallStateUpdatedListener> set = new LinkedHashSet<>();

        public synchronized void registerListener(InstallStateUpdatedListener listener) {
            set.add(listener);
        }

        public synchronized void removeListener(InstallStateUpdatedListener listener) {
            set.remove(listener);
        }
    }
}
