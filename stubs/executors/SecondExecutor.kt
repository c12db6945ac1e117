// Stand-in for a Firebase executor qualifier annotation (Background/Blocking/Lightweight/UiThread)
// under the renamed name library copies use.
package executors

@Retention(AnnotationRetention.RUNTIME)
annotation class SecondExecutor
