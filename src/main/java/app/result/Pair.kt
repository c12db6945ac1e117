package app.result

import java.io.Serializable

class Pair(val first: Any?,
           val second: Any?) : Serializable {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair) return false

        if (first != other.first) return false
        return second == other.second
    }

    override fun hashCode(): Int {
        // A null member hashes as 0, and the order matters, so (a, b) and (b, a) usually hash
        // differently.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns the string representation of the [Pair] including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"
}
