// Stand-in for Google Fit's Field (play-services-fitness).
package com.google.android.gms.fitness.data;

/**
 * Names a data point field.
 */
public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
