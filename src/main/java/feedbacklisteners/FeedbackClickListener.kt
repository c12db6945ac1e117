package feedbacklisteners

import android.view.View
import app.base.BaseActivity

/**
 * Clicks of the feedback screen's two close controls: kind 0 is the header's back icon, any other
 * kind the "cancel" button next to submit. Both leave the screen through its back action
 * (FeedbackActivity.initViews).
 */
class FeedbackClickListener(private val activity: BaseActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.initViews()
    }
}
