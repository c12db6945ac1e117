// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not in this build): one instance per process that
// keeps the topics the app subscribes to (there is no messaging server here), and the static helper library
// code calls (ReceiverDispatcher kind 4) to run a sync task after a delay in seconds.
package com.google.firebase.messaging

import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class FirebaseMessaging private constructor() {
    private val topics: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun subscribeToTopic(topic: String) {
        topics.add(topic)
    }

    fun unsubscribeFromTopic(topic: String) {
        topics.remove(topic)
    }

    fun subscribedTopics(): Set<String> = HashSet(topics)

    companion object {
        private val sharedInstance by lazy { FirebaseMessaging() }
        private val syncExecutor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = sharedInstance

        /** Runs [task] after [delaySeconds] seconds on the messaging sync thread. */
        @JvmStatic
        fun b(task: Runnable?, delaySeconds: Long) {
            if (task != null) syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS)
        }
    }
}
