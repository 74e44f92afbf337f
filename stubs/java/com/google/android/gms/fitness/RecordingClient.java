// Stand-in for Google Fit's RecordingClient (play-services-fitness): a step-count subscription
// records the device's step counter sensor, as steps per day, for the HistoryClient to read.
package com.google.android.gms.fitness;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class RecordingClient {
    /** Recorded steps by the start (millis) of their day. */
    static final Map<Long, Integer> STEPS = new LinkedHashMap<>();
    static SensorEventListener recorder;
    static SensorManager recordingOn;
    static float lastCount = -1;

    private final Context context;

    RecordingClient(Context context) {
        this.context = context;
    }

    public Task<Void> subscribe(DataType dataType) {
        SensorManager sensors = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (recordingOn != sensors && counter != null) {
            // another device (a test's new application) starts with an empty history
            STEPS.clear();
            lastCount = -1;
            recordingOn = sensors;
            recorder = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    // the counter counts since boot: each reading adds what it grew by to today
                    if (lastCount >= 0 && event.values[0] > lastCount) {
                        STEPS.merge(dayStart(System.currentTimeMillis()), (int) (event.values[0] - lastCount), Integer::sum);
                    }
                    lastCount = event.values[0];
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            sensors.registerListener(recorder, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(DataType dataType) {
        if (recorder != null) {
            ((SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(recorder);
            recorder = null;
            recordingOn = null;
            lastCount = -1;
        }
        return Tasks.forResult(null);
    }

    static long dayStart(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
