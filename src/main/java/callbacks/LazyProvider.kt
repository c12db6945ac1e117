package callbacks

/**
 * Initializer of a screen's lazily created helper, picked by [kind]. Kind 2 (the reminder list's
 * video launcher, which the screen never reads) creates nothing.
 */
class LazyProvider(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
