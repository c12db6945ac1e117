/*
 * Returns the activity's default view model creation extras for kind 0, else its view model store.
 */
package clockwidget

import androidx.activity.ComponentActivity

class OwnerStoreSupplier(private val owner: ComponentActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> owner.defaultViewModelCreationExtras
            else-> owner.viewModelStore
        }
    }
}
