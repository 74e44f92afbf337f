/*
 * Holds two public boolean flags, both false at construction; only enabled has a getter and
 * setter.
 */
package app.toggle;

public class FlagHolder {

    public FlagHolder() {
        enabled = false;
        flagged = false;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean e) {
        enabled = e;
    }

    public boolean flagged;

    public boolean enabled;

}
