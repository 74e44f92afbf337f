// Stand-in for Google Fit's DataSource (play-services-fitness): where a data point was recorded.
package com.google.android.gms.fitness.data;

public final class DataSource {
    private final String streamName;
    private final int type;

    public DataSource(String streamName, int type) {
        this.streamName = streamName;
        this.type = type;
    }

    public String getStreamIdentifier() {
        return "raw:com.google.step_count.cumulative:" + streamName;
    }

    public String getStreamName() {
        return streamName;
    }

    public int getType() {
        return type;
    }
}
