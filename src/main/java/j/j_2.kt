/*
 * a wraps a throwable as an i_2.b_2 failure; b rethrows that throwable when given such a failure
 * and otherwise just returns.
 */
@file:JvmName("j_2")

package j

fun a(exception: Throwable): Any =
    i_2.b_2(exception)

internal fun b(value: Any?) {
    if (value is i_2.b_2) throw value.d
}
