// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (renamed result.SynchronousResult) used by contract/ResultContract.
package result

class SynchronousResult<out T>(val value: T)
