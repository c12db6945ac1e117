// Stand-in for the Firebase executor component factories (library internal) that
// app/executors/ExecutorHolder keeps: the index picks the executor qualifier (index modulo 4:
// First..Fourth) and the factory wraps the executor found as a coroutine dispatcher.
package app.factories

import components.Provider
import components.Qualified
import container.ClockDrawer
import executors.FirstExecutor
import executors.FourthExecutor
import executors.SecondExecutor
import executors.ThirdExecutor
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

class IndexedFactory(@JvmField val index: Int) : Provider {
    override fun provide(clockDrawer: ClockDrawer): Any {
        val qualifier = when (index % 4) {
            0 -> FirstExecutor::class.java
            1 -> SecondExecutor::class.java
            2 -> ThirdExecutor::class.java
            else -> FourthExecutor::class.java
        }
        return (clockDrawer.get(Qualified(qualifier, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }
}
