/*
 * Supplies the 1.4.32 d_2 instance stored in d_2.d.
 */
package j

object e_2 {
    @JvmStatic
    fun a(): d_2 = d_2(1, 4, 32)
}
