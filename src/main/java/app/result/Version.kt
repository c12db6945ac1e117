/*
 * Packs the fixed version 2.0.20 into one Int as major<<16 | minor<<8 | patch, giving 131072 + 20
 * = 131092. toString unpacks it back to "2.0.20", and the comparisons use that code.
 */
package app.result

class Version : Comparable<Version> {
    val code : Int

    init {
        val major = 2
        val minor = 0
        val patch = 20
        this.code = (major shl 16) or (minor shl 8) or patch
    }

    override fun compareTo(other: Version): Int {
        return this.code - other.code
    }

    override fun toString(): String {
        val major = ((this.code shr 16) and 255)
        val minor = ((this.code shr 8) and 255)
        val patch = (this.code and 255)
        return "$major.$minor.$patch"
    }

    override fun hashCode(): Int {
        return this.code
    }

    override fun equals(other: Any?): Boolean {
        return (other as? Version)?.code == this.code
    }

    companion object {
        @JvmField
        val current: Version = Version()
    }
}
