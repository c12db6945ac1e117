// Stand-in for kotlin.jvm.functions.Function1 under the renamed name ui/sizing/PreDrawCancelHandler implements (callback.Function1Callback): a one-argument function.
package callback;

public interface Function1Callback extends kotlin.jvm.functions.Function1<Object, Object> {
}
