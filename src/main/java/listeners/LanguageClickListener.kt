package listeners

import android.view.View
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity

/** Language screen buttons: 0 the back button (leaves without applying), 1 apply (initViews; from the splash it saves the choice first). */
class LanguageClickListener(private val activity: LanguageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // From the splash initViews goes straight on to Premium: the choice is applied first.
                if (activity.fromSplash) LanguageRunnable(activity, 1).run()
                activity.initViews()
            }
        }
    }
}
