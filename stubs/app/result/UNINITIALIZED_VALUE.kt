// Stand-in for the Kotlin stdlib's internal UNINITIALIZED_VALUE marker used by the lazy copies in
// app/result.
package app.result

object UNINITIALIZED_VALUE
