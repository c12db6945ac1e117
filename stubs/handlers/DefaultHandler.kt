// Stand-in for androidx.datastore's NoOpCorruptionHandler (renamed handlers.DefaultHandler): a corrupt file stays an error.
package handlers

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import store.StoreCorruptionHandler

class DefaultHandler(private val kind: Int) : StoreCorruptionHandler {
    override fun handleCorruption(error: CorruptionException): Preferences = throw error
}
