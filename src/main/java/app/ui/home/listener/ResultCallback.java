/*
 * Callback that delivers a result as an integer code together with a string payload.
 */
package app.ui.home.listener;

/**
 * callback result
 */
public interface ResultCallback {

    void onResult(int code, String data);
}
