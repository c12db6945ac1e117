// Stand-in for Glide's ActiveResources (renamed engine.WorkerFactoryParams): active resources
// held weakly; cleanup() drops the entry of a collected reference.
package engine

import cache.ResourceReference
import java.lang.ref.ReferenceQueue

class WorkerFactoryParams {
    val referenceQueue: ReferenceQueue<Any> = ReferenceQueue()
    val activeEngineResources = HashMap<Any, ResourceReference>()

    @Synchronized
    fun cleanup(ref: ResourceReference) {
        if (activeEngineResources[ref.key] === ref) activeEngineResources.remove(ref.key)
    }
}
