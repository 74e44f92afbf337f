/*
 * Holds either a plain value or a b_2 wrapping a Throwable in a single field. d() and c() test
 * which case applies, and b() returns the stored throwable or null. Two b_2 instances are equal
 * when their throwables are equal.
 */
package j

import java.io.Serializable

@JvmInline
value class i_2<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val value: Any?
) : Serializable {
    internal fun d(): Boolean = value !is b_2

    internal fun c(): Boolean = value is b_2

    fun b(): Throwable? =
        when (value) {
            is b_2 -> value.d
            else -> null
        }

    companion object

    internal class b_2(
        @JvmField
        internal val d: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is b_2 && d == other.d

        override fun hashCode(): Int = d.hashCode()

        override fun toString(): String = "Failure($d)"
    }
}
