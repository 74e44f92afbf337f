/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package app.banner;

public interface ActionCallback {
    void run();
}
