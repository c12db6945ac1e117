package helpers

import android.app.Activity

/** Activity-scoped helper built while a fragment is injected; it keeps the host activity. */
class ActivityHelper(val activity: Activity)
