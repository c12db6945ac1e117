// Stand-in for kotlin.Lazy as the lazy copies in app/result implement it.
package app.result

interface Lazy<out T> : kotlin.Lazy<T>
