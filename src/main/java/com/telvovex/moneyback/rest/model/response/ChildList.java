/*
 * Plain holder for one child entry, every field a String with a getter and setter; birthDay and
 * gender are kept as text with no parsing or checking here, so callers convert or interpret them
 * themselves.
 */
package com.telvovex.moneyback.rest.model.response;

/**
 * One child of the member's profile (id, first name, birthday, gender).
 */
public class ChildList {
    public String id;
    public String firstName;
    public String birthDay;
    public String gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
