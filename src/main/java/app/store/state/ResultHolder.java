/*
 * Wraps one TextListener, set in the constructor and kept in a public field.
 */
package app.store.state;

import app.ui.home.listener.TextListener;

public class ResultHolder {
    public TextListener result;

    public ResultHolder(TextListener state) {
        this.result = state;
    }
}
