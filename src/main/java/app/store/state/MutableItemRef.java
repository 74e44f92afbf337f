/*
 * Holds a key, a count and an IndexListener like ItemRef, plus a boolean flag that starts false.
 * setKey and setFlagged change it after construction, while count can be reached only through its
 * public field.
 */
package app.store.state;

import app.ui.home.listener.IndexListener;

public class MutableItemRef {

    public String key;
    public int count;
    public IndexListener state;

    public boolean flag;

    public MutableItemRef(String key, int count, IndexListener state) {
        this.key = key;
        this.count = count;
        this.state = state;
    }

    public IndexListener getState() {
        return this.state;
    }

    public void setKey(String val) {
        this.key = val;
    }

    public boolean isFlagged() {
        return this.flag;
    }

    public void setFlagged(boolean val) {
        this.flag = val;
    }

}
