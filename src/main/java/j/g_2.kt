/*
 * Wraps an initializer in a k_2 and returns it as f_2.
 */
@file:JvmName("g_2")

package j

fun <T> a(initializer: () -> T): f_2<T> = k_2(initializer)
