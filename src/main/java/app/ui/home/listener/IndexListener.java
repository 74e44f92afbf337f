package app.ui.home.listener;

/**
 * listener for indexed.
 *
 */

public interface IndexListener {
    /**
     * For header items, position is an adapter ItemType value, not an index into the list.
     */
    void onIndexSelected(int position);
}
