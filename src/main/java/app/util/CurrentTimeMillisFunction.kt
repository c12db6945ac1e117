package app.util

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference returning the current system time in millis.
 */
object CurrentTimeMillisFunction :
    FunctionReferenceImpl(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), Function0<Any?> {
    /**
     * This reads the wall clock, which can jump when the system time is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
