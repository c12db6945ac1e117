/*
 * Supplies the calling thread's ThreadLocalRandom, so each thread uses its own generator without
 * sharing.
 */
package app.random.threadlocal

import app.random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {

    override fun getRandom(): Random{
        return ThreadLocalRandom.current()
    }
}
