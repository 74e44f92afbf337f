/*
 * Holds one pedometer entry, a date and a step count, both kept as strings.
 */
package com.telvovex.moneyback.rest.model.request;

public class MB_UpdatePedometerObject{

    public String date;
    public String steps;

    @Override
    public String toString() {
        return "MB_UpdatePedometerObject{" +
                "date='" + date + '\'' +
                ", steps='" + steps + '\'' +
                '}';
    }
}
