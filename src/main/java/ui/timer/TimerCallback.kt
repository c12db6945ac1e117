/*
 * Routes observed values to the fragment: type 0 turns an event count of 0 or 1 into -1, and any
 * other type resets the timer on true, then clears the flag.
 */
package ui.timer

import app.common.AppUtils

public class TimerCallback(val owner: TimerFragment, val type: Int) : (Any?) -> Unit {

   override fun invoke(result: Any?) {
      when (type) {
         0 -> {
            val count = result as Int?
            if (count != null && count == 1 || count != null && count == 0) {
               owner.sharedViewModel.updateTimerEvent(-1)
            }
         }
         else -> {
            if (result as Boolean) {
               owner.receive()
               AppUtils.resetTimerEvent.value = false
            }
         }
      }
   }
}
