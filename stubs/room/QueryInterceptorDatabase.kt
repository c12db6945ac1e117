// Stand-in for Room's QueryInterceptorDatabase (internal in room-runtime) whose query-callback
// lambdas installation.DispatchRunnable kinds 3 and 4 run (library code no job reaches): both
// hand the SQL and its arguments to the RoomDatabase.QueryCallback.
package room

import androidx.room.RoomDatabase

class QueryInterceptorDatabase(@JvmField val queryCallback: RoomDatabase.QueryCallback) {
    companion object {
        @JvmStatic
        fun g(database: QueryInterceptorDatabase, sql: String, args: Array<Any?>) {
            database.queryCallback.onQuery(sql, args.toList())
        }

        @JvmStatic
        fun d(database: QueryInterceptorDatabase, sql: String, args: List<Any?>) {
            database.queryCallback.onQuery(sql, args)
        }
    }
}
