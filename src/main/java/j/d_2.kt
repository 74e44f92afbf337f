/*
 * Holds a three-part version packed into one int, with each part in 0..255, so 1.4.32 becomes (1
 * shl 16) + (4 shl 8) + 32 = 66592. Ordering, equality and hashing all use that packed value.
 * Out-of-range parts throw IllegalArgumentException during construction.
 */
package j

class d_2(private val g: Int, private val h: Int, private val i: Int) : Comparable<d_2> {
    override fun compareTo(other: d_2): Int {
        return this.f - other.f
    }

    private fun b(major: Int, minor: Int, patch: Int): Int {
        if (major < 0 || 255 < major ||
            minor < 0 || 255 < minor ||
            patch < 0 || 255 < patch
        )
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        return major.shl(16) + minor.shl(8) + patch
    }

    private val f: Int = b(g, h, i)

    override fun equals(other: kotlin.Any?): Boolean =
        (this === other) || (other is d_2 && this.f == other.f)

    override fun hashCode(): Int =
        f

    override fun toString(): String = "$g.$h.$i"

    companion object {
        @JvmField
        val d: d_2 = e_2.a()
    }
}
