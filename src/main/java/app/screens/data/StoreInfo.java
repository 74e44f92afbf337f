/*
 * Holds one store's id, contact texts, label, code, rank and location, with setters for every
 * field and getters for all but location. Stores compare by rank alone, so sorting a list of them
 * puts the lowest rank first.
 */
package app.screens.data;

import android.location.Location;

public class StoreInfo implements Comparable {

    public int id;
    public String name;
    public String address;
    public String phone;
    public String hours;
    public String label;
    public String code;
    public int rank;
    public Location location;

    public String getLabel() {
        return label;
    }

    public int getRank() {
        return rank;
    }

    public String getCode() {
        return code;
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for anything but a StoreInfo; ranks 2 and 5 give 2 -
        // 5 = -3, which places the rank-2 store first.
        StoreInfo store = (StoreInfo) o;
        return this.getRank() - store.getRank();
    }

    public String getName() {
        // Name, address, hours and phone turn null into empty text; label and code are returned as
        // stored.
        return name != null ? name : "";
    }

    public String getAddress() {
        return address != null ? address : "";
    }

    public int getId() {
        return id;
    }

    public String getHours() {
        return hours != null ? hours : "";
    }

    public String getPhone() {
        return phone != null ? phone : "";
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
