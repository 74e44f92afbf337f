/*
 * Holds an immutable, serializable pair whose toString prints as (d, e).
 */
package j

import java.io.Serializable

data class h_2<out A, out B>(
    val d: A,
    val e: B
) : Serializable {

    override fun toString(): String = "($d, $e)"
}
