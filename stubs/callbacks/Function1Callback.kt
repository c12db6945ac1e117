// Stand-in for kotlin.jvm.functions.Function1 under the renamed name (callbacks.Function1Callback)
// that library copies and ad callbacks in the first commit implement: a one-argument function.
package callbacks

interface Function1Callback : (Any?) -> Any?
