/*
 * Adds a fixed feedback topic string to FeedbackActivity.arrayList when its checkbox is checked
 * and removes it when unchecked, so the list mirrors which topic boxes are on. One listener is
 * made per checkbox, and mode picks which topic string it handles.
 */
package app.feedback

import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.R
import android.widget.CompoundButton
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity

class FeedbackTopicListener(
    val activity: FeedbackActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Modes 0, 1 and 2 pick topics 1 to 3; any other value, including negative ones, falls to
        // topic 4.
        when (mode) {
            0 -> if (isChecked) {
                // Each check adds one copy and each uncheck removes one, so the list stays
                // balanced only while check and uncheck events alternate.
                activity.arrayList.add(activity.getString(R.string.feedback_topic_1))
            } else {
                activity.arrayList.remove(activity.getString(R.string.feedback_topic_1))
            }

            1 -> if (isChecked) {
                activity.arrayList.add(activity.getString(R.string.feedback_topic_2))
            } else {
                activity.arrayList.remove(activity.getString(R.string.feedback_topic_2))
            }

            2 -> if (isChecked) {
                activity.arrayList.add(activity.getString(R.string.feedback_topic_3))
            } else {
                activity.arrayList.remove(activity.getString(R.string.feedback_topic_3))
            }

            else -> if (isChecked) {
                activity.arrayList.add(activity.getString(R.string.feedback_topic_4))
            } else {
                activity.arrayList.remove(activity.getString(R.string.feedback_topic_4))
            }
        }
    }

}
