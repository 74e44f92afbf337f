/*
 * Passes both throwables on to j.r.b_2.a.a unless they are the same object.
 */
@file:JvmName("a")

package j

internal fun a(target: Throwable, exception: Throwable) {
    if (target !== exception) {
        j.r.b_2.a.a(target, exception)
    }
}
