/*
 * Holds a key, a count and an IndexListener given at construction and exposes them through
 * getters; the constructor's parent argument is stored in the state field.
 */
package app.store.state;

import app.ui.home.listener.IndexListener;

public class ItemRef {
    public String key;
    public int count;
    public IndexListener state;
    public ItemRef(String key, int count, IndexListener parent) {
        this.key = key;
        this.count = count;
        this.state = parent;
    }
    public IndexListener getState() {
        return this.state;
    }

    public int getCount() {
        return this.count;
    }

    public String getKey() {
        return this.key;
    }
}
