/*
 * Returns one of a ComponentActivity's components, picked by an index fixed at construction, so
 * one class can serve as many different zero-argument suppliers. Indices 0 to 23 repeat a
 * three-step cycle: the default view-model factory, the view-model store, then the default
 * creation extras. Index 24 builds a saved-state factory, 25 reports the activity as fully drawn,
 * 26 returns the fully-drawn reporter, and 27 returns the back-pressed dispatcher and, on API 33
 * or higher, links it to the back invoker. Any other index, including a negative one, returns the
 * default factory.
 */
package app.clicks

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import backpress.BackHost
import app.common.DispatchRunnable
import kotlin.jvm.internal.Lambda

class ComponentAccessor(private val owner: ComponentActivity, private val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // For 0 to 23 the result depends only on the index modulo 3. For example, 13 gives 1, the
        // store, and 14 gives 2, the creation extras.
        when (caseIndex) {
            0 -> return owner.defaultViewModelProviderFactory
            1 -> return owner.viewModelStore
            2 -> return owner.defaultViewModelCreationExtras
            3 -> return owner.defaultViewModelProviderFactory
            4 -> return owner.viewModelStore
            5 -> return owner.defaultViewModelCreationExtras
            6 -> return owner.defaultViewModelProviderFactory
            7 -> return owner.viewModelStore
            8 -> return owner.defaultViewModelCreationExtras
            9 -> return owner.defaultViewModelProviderFactory
            10 -> return owner.viewModelStore
            11 -> return owner.defaultViewModelCreationExtras
            12 -> return owner.defaultViewModelProviderFactory
            13 -> return owner.viewModelStore
            14 -> return owner.defaultViewModelCreationExtras
            15 -> return owner.defaultViewModelProviderFactory
            16 -> return owner.viewModelStore
            17 -> return owner.defaultViewModelCreationExtras
            18 -> return owner.defaultViewModelProviderFactory
            19 -> return owner.viewModelStore
            20 -> return owner.defaultViewModelCreationExtras
            21 -> return owner.defaultViewModelProviderFactory
            22 -> return owner.viewModelStore
            23 -> return owner.defaultViewModelCreationExtras
            // A missing intent, or an intent without extras, passes null as the default arguments.
            24 -> return SavedStateViewModelFactory(
                owner.application,
                owner,
                owner.intent?.extras
            )
            25 -> {
                owner.reportFullyDrawn()
                // Unit is returned so this case still fits the function's Any? result.
                return Unit
            }
            // Case 25 is what calls reportFullyDrawn. This case gives the owner's reporter, which
            // hands it to the owner's reportFullyDrawnExecutor.
            26 -> return owner.fullyDrawnReporter
            27 -> {
                val dispatcher = owner.onBackPressedDispatcher
                if (Build.VERSION.SDK_INT >= 33) {
                    // The back invoker observer must be registered on the main thread
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        // Off the main thread the linking is posted to the main looper, so the
                        // dispatcher is returned before that work runs.
                        Handler(Looper.getMainLooper()).post(DispatchRunnable(14, owner, dispatcher))
                    } else {
                        (owner as BackHost).addObserverForBackInvoker(dispatcher)
                    }
                }
                return dispatcher
            }

            else -> return owner.defaultViewModelProviderFactory
        }
    }


}
