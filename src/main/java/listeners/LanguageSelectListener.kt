package listeners

import app.flow.GridItem
import com.obmetra.clock.smart.alarm.timer.stopwatch.tat.presentation.language.LanguageActivity

/** A tap on a language of the list makes its code the one the apply button saves. */
class LanguageSelectListener(private val activity: LanguageActivity) : (Any?, Int) -> Unit {
    override fun invoke(item: Any?, position: Int) {
        activity.languageCode = (item as GridItem).code
    }
}
