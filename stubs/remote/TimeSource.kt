// Stand-in for Firebase's GmsRpc/clock dependency (library internal) that the FCM token
// initializer copy hands on: current time in ms.
package remote

open class TimeSource {
    open fun now(): Long = System.currentTimeMillis()
}
