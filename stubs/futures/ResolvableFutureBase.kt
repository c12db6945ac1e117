// Stand-in for androidx.concurrent.futures.AbstractResolvableFuture as a type; only named as a parameter type
// by AlarmUtils' abstract atomic-helper methods.
package futures

abstract class ResolvableFutureBase
