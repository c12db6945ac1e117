// Stand-in for small library helpers AlarmUtils' library code calls: Kotlin's coroutine intrinsics
// (createCoroutineUnintercepted, intercepted) and Guava's lenient message formatting.
package support

import com.google.common.base.Strings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object SupportUtils {
    @JvmStatic
    fun createCoroutineUnintercepted(
        completion: Continuation<Any?>,
        block: suspend (Any?) -> Any?,
        receiver: Any?,
    ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

    @JvmStatic
    fun intercepted(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()

    @JvmStatic
    fun formatMessage(template: String, vararg args: Any?): String = Strings.lenientFormat(template, *args)
}
