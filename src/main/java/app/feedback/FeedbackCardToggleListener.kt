package app.feedback

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.cardview.widget.CardView
import app.ui.binding.FeedbackCardBinding
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.feedback.FeedbackActivity

class FeedbackCardToggleListener(val activity: FeedbackActivity, val binding: FeedbackCardBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // unusedFlag follows the checkbox on every change, whichever way it flips.
        activity.unusedFlag = isChecked
        if (isChecked) {
            (binding.cardView as CardView).visibility = View.VISIBLE
            (binding.commentInput as EditText).isEnabled = true
        } else {
            (binding.cardView as CardView).visibility = View.GONE
            // Unchecking removes the comment's current text from arrayList before the field is
            // disabled. The text is left in the field.
            val commentInput = binding.commentInput as EditText
            activity.arrayList.remove(commentInput.text.toString())
            commentInput.isEnabled = false
        }
    }

}
