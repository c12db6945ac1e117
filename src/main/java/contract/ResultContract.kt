package contract

import android.content.Context
import android.content.Intent
import result.SynchronousResult

/**
 * Pairs intent creation with result parsing. A non-null getSynchronousResult returns a result
 * without launching anything.
 */
abstract class ResultContract<in I, out O> {

    /**
     * Creates the intent to launch for the given input.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Turns the returned result code and intent into the output.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    // A result available without launching anything; none by default.
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null
}
