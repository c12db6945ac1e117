// Stand-in for Firebase components' Provider read by installation.DispatchRunnable
// kind 12 (library code no job reaches).
package com.google.firebase.inject

fun interface Provider<T> {
    fun get(): T
}
