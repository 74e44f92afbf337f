// Stand-in for Google Fit's DataPoint (play-services-fitness): a step count over a time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final DataSource source;
    private final long startMillis;
    private final long endMillis;
    private final Value value;

    public DataPoint(DataType dataType, DataSource source, long startMillis, long endMillis, int steps) {
        this.dataType = dataType;
        this.source = source;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.value = new Value(steps);
    }

    public DataType getDataType() {
        return dataType;
    }

    public DataSource getOriginalDataSource() {
        return source;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Gives the step count whatever field is asked, unlike the library, which gives that field's
     * value.
     */
    public Value getValue(Field field) {
        return value;
    }
}
