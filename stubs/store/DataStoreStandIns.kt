// Stand-ins for androidx.datastore internals (renamed store.StoreCorruptionHandler /
// ReplaceFileCorruptionHandler / MigrationInitializer / SingleProcessStore) that
// datastore/DataStoreDelegate builds; SingleProcessStore is a real preferences DataStore made by
// PreferenceDataStoreFactory. No job of the app reaches them.
package store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** What to store when the file is corrupt. */
interface StoreCorruptionHandler {
    fun handleCorruption(error: CorruptionException): Preferences
}

/** Replaces a corrupt file with what [produceNewData] returns. */
class ReplaceFileCorruptionHandler(private val produceNewData: (CorruptionException) -> Preferences) : StoreCorruptionHandler {
    override fun handleCorruption(error: CorruptionException): Preferences = produceNewData(error)
}

/** Runs the data migrations before first use. */
class MigrationInitializer(@JvmField val migrations: List<Any>, @JvmField val owner: Any?)

class SingleProcessStore(
    produceFile: () -> File,
    @JvmField val initTasks: List<Any>,
    handler: StoreCorruptionHandler,
    scope: CoroutineScope,
) {
    @JvmField
    val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { handler.handleCorruption(it) },
        scope = scope,
        produceFile = produceFile,
    )
}
