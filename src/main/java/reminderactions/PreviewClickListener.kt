package reminderactions

import android.app.Activity
import android.view.View

/**
 * Buttons of the reminder preview, picked by [kind]: 0 the dismiss tile, 1 back. Both end the
 * preview; the screen stops its sound and vibration when it is destroyed.
 */
class PreviewClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
