/*
 * Shows or hides the free-text comment card of FeedbackActivity as a checkbox toggles, and keeps
 * that activity's arrayList and comment input in step with the card.
 */
package app.feedback

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.cardview.widget.CardView
import databinding.ActivityFeedbackBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity

class FeedbackCardToggleListener(val activity: FeedbackActivity, val binding: ActivityFeedbackBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // otherReasonSelected follows the checkbox on every change, whichever way it flips.
        activity.otherReasonSelected = isChecked
        if (isChecked) {
            (binding.cardView as CardView).visibility = View.VISIBLE
            (binding.otherIssueInput as EditText).isEnabled = true
        } else {
            (binding.cardView as CardView).visibility = View.GONE
            val commentInput = binding.otherIssueInput as EditText
            // Unchecking takes the comment's current text back out of arrayList, so whatever is
            // typed at that moment is what gets removed.
            activity.arrayList.remove(commentInput.text.toString())
            // The input stays disabled while the card is gone and is enabled again only when the
            // box is checked.
            commentInput.isEnabled = false
        }
    }

}
