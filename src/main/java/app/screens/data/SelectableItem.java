/*
 * Holds a named entry with a message, a map of extra string values and a selection flag that
 * starts false.
 */
package app.screens.data;

import java.util.Map;

public class SelectableItem {

    public String name;
    public String message;
    public Boolean selected = Boolean.FALSE;
    public Map<String, String> extras;

    public SelectableItem(String name, String message, Map<String, String> extras) {
        this.name = name;
        this.message = message;
        // The caller's map is stored as given, so later changes to it show through getExtras.
        this.extras = extras;
    }

    public String getMessage() {
        return message;
    }
    public Map<String, String> getExtras() {
        return extras;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }


    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
