package datastore

import android.content.Context

// Default migrations provider: no migrations for any context.
object ContextUnitLambda : Function1<Context, List<Any>> {
    /**
     * The context argument is never read.
     */
    override fun invoke(context: Context): List<Any> {
        return emptyList()
    }
}
