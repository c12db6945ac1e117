// Stand-in for a library broadcast receiver base type that NotificationChannelHelper.registerQueuedReceiver
// (a registration wrapper no job calls) names as its parameter type.
package receivers;

import android.content.BroadcastReceiver;

public abstract class ReceiverBase extends BroadcastReceiver {
}
