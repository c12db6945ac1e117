/*
 * Supplies coroutine dispatchers built from executors that clockDrawer holds under four qualifier
 * classes, choosing the qualifier from the kind code. The companion keeps one shared provider per
 * code.
 */
package app.executor

import container.ClockDrawer
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher
import executors.FirstExecutor
import executors.FourthExecutor
import executors.SecondExecutor
import executors.ThirdExecutor
import components.Provider
import components.Qualified

class ExecutorProvider(@JvmField val kind: Int) : Provider {

    companion object {
        @JvmField val firstVariant = ExecutorProvider(0)
        @JvmField val secondVariant = ExecutorProvider(1)
        @JvmField val thirdVariant = ExecutorProvider(2)
        @JvmField val fourthVariant = ExecutorProvider(3)
    }

    // Looks up the executor qualified by the variant's marker class and wraps it as a coroutine dispatcher
    override fun provide(clockDrawer: ClockDrawer): Any {
        // Codes 0 to 2 select the first three qualifiers; every other value, 3 included, falls
        // through to FourthExecutor. Each call wraps the executor in a new dispatcher.
        return when (kind) {
            // The cast throws if the stored object is not an Executor.
            0 -> (clockDrawer.get(Qualified(FirstExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            1 -> (clockDrawer.get(Qualified(SecondExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            2 -> (clockDrawer.get(Qualified(ThirdExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
            else -> (clockDrawer.get(Qualified(FourthExecutor::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        }
    }
}
