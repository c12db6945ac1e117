/*
 * Feeds each network state from the activity's flow into dialogCoroutine while the lifecycle is at
 * least STARTED, and collectLatest cancels an unfinished call when a newer state arrives.
 */
package app.base

import androidx.lifecycle.flowWithLifecycle
import app.common.networkStateFlow
import kotlinx.coroutines.flow.collectLatest

suspend fun lifecycleCoroutine(activity: BaseActivity) {
        val networkFlow = activity.networkStateFlow()
        networkFlow.flowWithLifecycle(activity.lifecycle).collectLatest {
            dialogCoroutine(it, activity)
        }
    }
