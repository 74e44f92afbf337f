// Stand-in for Google Fit's HistoryClient (play-services-fitness): reads the steps that the
// RecordingClient recorded, one bucket per day of the asked range.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

public class HistoryClient {
    /**
     * Always one bucket per local day and a completed task, whatever bucket size was asked, unlike
     * Google Fit.
     */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        DataReadResponse response = new DataReadResponse();
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        for (long day = RecordingClient.dayStart(request.getStartTime(TimeUnit.MILLISECONDS)); day <= end;
                day = RecordingClient.dayStart(day + TimeUnit.HOURS.toMillis(36))) {
            Bucket bucket = new Bucket();
            DataSet steps = new DataSet(DataType.TYPE_STEP_COUNT_DELTA);
            Integer count = RecordingClient.STEPS.get(day);
            if (count != null) {
                long dayEnd = Math.min(end, day + TimeUnit.DAYS.toMillis(1) - 1);
                steps.getDataPoints().add(new DataPoint(DataType.TYPE_STEP_COUNT_DELTA, new DataSource("step_counter", 0), day, dayEnd, count));
            }
            bucket.getDataSets().add(steps);
            response.getBuckets().add(bucket);
        }
        return Tasks.forResult(response);
    }
}
