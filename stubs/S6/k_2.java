// Stand-in for kotlin.Unit under its renamed name (S6.k_2.a = Unit.INSTANCE), returned by ui/sizing/PreDrawCancelHandler.
package S6;

public final class k_2 {
    private k_2() {}

    public static final Object a = kotlin.Unit.INSTANCE;
}
