/*
 * Compares Comparable values in ascending order for order 0 and descending for any other value,
 * with two shared instances.
 */
package app.sorting

import java.util.Comparator

class OrderComparator(
    val order: Int
) : Comparator<Comparable<Any?>> {
    override fun compare(
        a: Comparable<Any?>,
        b: Comparable<Any?>
    ): Int {
        // Descending order swaps the operands rather than negating the result.
        return when (this.order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns the shared opposite instance instead of making a new comparator.
     */
    override fun reversed(): Comparator<Comparable<Any?>> {
        return when (this.order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {
        @JvmField
        val ASCENDING = OrderComparator(0)

        @JvmField
        val DESCENDING = OrderComparator(1)
    }
}
