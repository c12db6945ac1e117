/*
 * Supplies Random objects fetched from a shared ObjectPool, cast to Random on every request.
 */
package app.random

import pool.ObjectPool
import java.util.Random

class PooledRandomProvider : RandomProvider() {

    @JvmField
    val randomPool = ObjectPool(5)

    override fun getRandom(): Random {
        return randomPool.get() as Random
    }
}
