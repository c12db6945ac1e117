package app.util

import f7.a_2
import kotlin.jvm.internal.i_2

/**
 * Function reference returning the current system time in millis.
 */
object CurrentTimeMillisFunction :
    i_2(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0), a_2<Long> {
    /**
     * This reads the wall clock, which can jump when the system time is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
