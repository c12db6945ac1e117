// Stand-in for kotlinx.coroutines.selects' onTimeout clause (internal): the timeout in ms.
package app.coroutines

class TimeoutClause(val timeMillis: Long)
