// Stand-in for Firebase components' Qualified<T> (a type plus a qualifier annotation class), the
// key ExecutorProvider looks executors up by.
package components

data class Qualified<T>(val qualifier: Class<out Annotation>, val type: Class<T>)
