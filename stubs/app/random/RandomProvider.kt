// Stand-in for kotlin.random's AbstractPlatformRandom (internal to the Kotlin stdlib) that the
// random copies in app/random extend: a Kotlin Random backed by a java.util.Random.
package app.random

import java.util.Random

abstract class RandomProvider : kotlin.random.Random() {
    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        if (bitCount <= 0) 0 else getRandom().nextInt().ushr(32 - bitCount)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)

    override fun nextLong(): Long = getRandom().nextLong()

    override fun nextBoolean(): Boolean = getRandom().nextBoolean()

    override fun nextDouble(): Double = getRandom().nextDouble()

    override fun nextFloat(): Float = getRandom().nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        getRandom().nextBytes(array)
        return array
    }
}
