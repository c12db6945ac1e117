package app.database2

import androidx.sqlite.db.SupportSQLiteDatabase

object UnsupportedDatabaseOps {
    /**
     * This always throws, so no SQL can run through this path.
     */
    fun execSQL(database: SupportSQLiteDatabase?, sql: String, args: Array<Any?>?): Nothing {
        throw UnsupportedOperationException()
    }

    fun isWriteAheadLoggingEnabled(database: SupportSQLiteDatabase?): Boolean = false
}
