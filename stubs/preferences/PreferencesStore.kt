// Stand-in for androidx.datastore's PreferenceDataStore wrapper (renamed preferences.PreferencesStore) that datastore/DataStoreDelegate returns; its data comes from the real DataStore.
package preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import store.SingleProcessStore

class PreferencesStore(private val store: SingleProcessStore) : DataStore<Preferences> {
    override val data: Flow<Preferences> get() = store.dataStore.data

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        store.dataStore.updateData(transform)
}
