/*
 * Supplies the brand name, always the same fixed string.
 */
package app.brand;

public class Brand {
    public static String getBrandName() {
        return "Watsons";
    }
}
