package app.util

import kotlin.jvm.functions.Function0 as a_2
import kotlin.jvm.internal.FunctionReferenceImpl as i_2

/**
 * Function reference returning the current system time in millis.
 */
object CurrentTimeMillisFunction :
    i_2(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), a_2<Any?> {
    /**
     * This reads the wall clock, which can jump when the system time is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
