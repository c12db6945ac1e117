/*
 * Lazily creates one PreferencesStore per delegate instance and caches it for later reads. The
 * first getValue call builds the store under a lock using the caller's application context, the
 * produced migrations and the given coroutine scope. Every later call returns the cached store.
 */
package datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import store.ReplaceFileCorruptionHandler
import handlers.DefaultHandler
import kotlinx.coroutines.CoroutineScope
import preferences.PreferencesStore
import store.MigrationInitializer
import store.SingleProcessStore
import store.StoreCorruptionHandler
import kotlin.reflect.KProperty

class DataStoreDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler?,
    private val produceMigrations: (Context) -> List<Any>,
    private val scope: CoroutineScope,
) {
    private val lock = Any()
    @Volatile
    private var cachedDataStore: PreferencesStore? = null

    fun getValue(thisRef: Context, property: KProperty<*>): Any {
        val current = cachedDataStore
        // Fast path: a volatile read with no lock once the store exists.
        if (current != null) return current

        return synchronized(lock) {
            // The check is repeated inside the lock, so two threads that both missed the fast path
            // still create only one store.
            if (cachedDataStore == null) {
                // The application context is used so the cached store does not keep the caller's
                // context, such as an Activity, alive.
                val appContext = thisRef.applicationContext
                val migrations = produceMigrations(appContext)
                cachedDataStore = createDataStore(appContext, migrations)
            }
            cachedDataStore!!
        }
    }

    private fun createDataStore(context: Context, migrations: List<Any>): PreferencesStore {
        val produceFile = { context.preferencesDataStoreFile(name) }
        val checkedFile = { produceFile() }
        // Without a supplied handler, a DefaultHandler is used.
        val handler: StoreCorruptionHandler = corruptionHandler ?: DefaultHandler(25)
        val initTasks = listOf(MigrationInitializer(migrations, null))
        val store = SingleProcessStore(checkedFile, initTasks, handler, scope)
        return PreferencesStore(store)
    }
}
