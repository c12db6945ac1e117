// Stand-in for Glide's ActiveResources.ResourceWeakReference (renamed cache.ResourceReference):
// a weak reference to an active resource, with its cache key.
package cache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class ResourceReference(val key: Any, referent: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(referent, queue)
