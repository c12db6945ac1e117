package app.feedback

import android.widget.CompoundButton
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity

/**
 * Keeps activity.arrayList in step with one topic checkbox. The mode picks the topic string, and
 * any mode other than 0, 1 or 2 maps to the last topic.
 */
class FeedbackTopicListener(
    val activity: FeedbackActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        when (mode) {
            0 -> if (isChecked) {
                activity.arrayList.add(activity.getString(2132083161))
            } else {
                // remove drops only the first equal entry, so each uncheck takes back exactly one
                // copy that a check added.
                activity.arrayList.remove(activity.getString(2132083161))
            }

            1 -> if (isChecked) {
                activity.arrayList.add(activity.getString(2132083188))
            } else {
                activity.arrayList.remove(activity.getString(2132083188))
            }

            2 -> if (isChecked) {
                activity.arrayList.add(activity.getString(2132082732))
            } else {
                activity.arrayList.remove(activity.getString(2132082732))
            }

            else -> if (isChecked) {
                activity.arrayList.add(activity.getString(2132082740))
            } else {
                activity.arrayList.remove(activity.getString(2132082740))
            }
        }
    }

}
