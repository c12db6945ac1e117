// Stand-in for kotlin.random's per-thread Random holder (a ThreadLocal subclass, internal to the
// Kotlin stdlib) that app/random/PooledRandomProvider reads: each thread gets its own
// java.util.Random.
package pool

import java.util.Random

class ObjectPool(private val kind: Int) : ThreadLocal<Any>() {
    override fun initialValue(): Any = Random()
}
