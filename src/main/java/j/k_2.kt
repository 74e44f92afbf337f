/*
 * Computes a value on its first read and caches it. e holds the sentinel m_2 until then. Reads
 * check e without locking, and only a miss synchronizes on the lock or on this, rechecks, runs the
 * initializer and then drops it. Serialization writes a c_2 holding the computed value.
 */
package j

import java.io.Serializable

internal class k_2<out T>(initializer: () -> T, lock: Any? = null) : f_2<T>,
    Serializable {
    private var d: (() -> T)? = initializer
    @Volatile
    private var e: Any? = m_2
    private val f = lock ?: this

    override val value: T
        get() {
            val _v1 = e
            if (_v1 !== m_2) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(f) {
                val _v2 = e
                if (_v2 !== m_2) {
                    @Suppress("UNCHECKED_CAST")
                    (_v2 as T)
                } else {
                    val typedValue = d!!()
                    e = typedValue
                    d = null
                    typedValue
                }
            }
        }

    fun a(): Boolean = e !== m_2

    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = c_2(value)
}
