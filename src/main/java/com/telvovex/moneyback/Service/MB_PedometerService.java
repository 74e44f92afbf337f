/*
 * Counts the day's steps from the cumulative step-counter sensor and persists them in Hawk. Each
 * reading gives `todaySteps` = reading − `baselineSteps` + `previousSteps`. The total, baseline
 * and carry-over are written as strings under a day-month-year key, and the last two get suffixes.
 * `onCreate` restores these values, so a restarted service continues the count. A "kill_service"
 * broadcast clears everything and stops the service. The static `instance` references the running
 * service between `onCreate` and teardown.
 */
package com.telvovex.moneyback.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telvovex.moneyback.MyApplication;

import com.orhanobut.hawk.Hawk;

import java.util.Calendar;

/**
 * Counts today's steps from a cumulative sensor reading. Totals are kept in Hawk under a
 * day-month-year key with a 1-based month and no leading zeros.
 */
public class MB_PedometerService extends Service  implements SensorEventListener{

    public SensorManager sensorManager;
    public Sensor stepCounter;
    public Sensor stepDetector;
    private SensorEventListener stepDetectorListener;

    /**
     * Suffixes appended to the date key for the carry-over and baseline values.
     */
    public String previousCounterKey = "mPreviousCounterSteps";
    public String counterStepsKey = "mCounterSteps";
    /**
     * Computed once in `onCreate`. `onSensorChanged` builds a fresh key per event, but
     * `clearSavedSteps` uses this field.
     */
    public String todayKey;
    public Calendar startCalendar;

    //todayRawSteps
    public int todaySteps = 0;
    /**
     * Sensor reading at which the current count starts. Any value below 1 means unset, so the next
     * reading becomes the baseline.
     */
    public int baselineSteps = 0;
    /**
     * Steps counted before the sensor's counter restarted; they are added on top of the current
     * delta.
     */
    public int previousSteps = 0;

    /**
     * Fired by the "kill_service" broadcast. Clears counters and today's Hawk keys,
     * stops listening to the sensor and stops the service.
     */
    public BroadcastReceiver resetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String packageName = getPackageName();
            String todayKey = String.valueOf(Calendar.getInstance().get(Calendar.DATE)) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            // Counters are zeroed before the keys are deleted, and the listener is unregistered
            // afterwards.
            resetSteps(MB_PedometerService.this);
            Hawk.delete(todayKey);
            Hawk.delete(todayKey + counterStepsKey);
            Hawk.delete(todayKey + previousCounterKey);
            //clear data and kill service

            //clear sensor manager
            getSensorManager(MB_PedometerService.this).unregisterListener(MB_PedometerService.this);
            stopSelf();
            instance = null;
        }
    };

    /**
     * Set in `onCreate` and cleared in `onDestroy` and by the reset receiver.
     */
    public static MB_PedometerService instance;
    public static String killServiceAction = "kill_service";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may recreate the service after killing it. onCreate then restores the
        // counters from Hawk.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Without a step counter sensor, no step events arrive and todaySteps keeps its restored value.
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            sensorManager.registerListener(this, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null) {
            stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            // Its callbacks do nothing; it is tracked only so `onDestroy` can unregister it.
            stepDetectorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent sensorEvent) {

                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int i) {

                }
            };
            sensorManager.registerListener(stepDetectorListener, stepDetector, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // Paired with the `unregisterReceiver` in `onDestroy`.
        registerReceiver(resetReceiver, new IntentFilter(killServiceAction));
        startCalendar = Calendar.getInstance();
        todayKey = String.valueOf(Calendar.getInstance().get(Calendar.DATE)) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        try {
            // With no stored total for today the counters stay zero, and the first sensor event
            // sets the baseline.
            if (Hawk.get(todayKey) == null)
                return;


            //restore todaySteps
            if (!TextUtils.isEmpty(Hawk.get(todayKey))) {
                // Values are stored as strings. A non-numeric value throws here and is caught
                // below, leaving fields only partly restored.
                todaySteps = Integer.valueOf(Hawk.get(todayKey));
            } else {
                todaySteps = 0;
            }
            //restore previous and baseline
            if (Hawk.get(todayKey + previousCounterKey) != null && Hawk.get(todayKey + counterStepsKey) != null) {
                previousSteps = Integer.valueOf(Hawk.get(todayKey + previousCounterKey));
                baselineSteps = Integer.valueOf(Hawk.get(todayKey + counterStepsKey));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resetReceiver);
        sensorManager.unregisterListener(this);
        if (stepDetectorListener != null) {
            sensorManager.unregisterListener(stepDetectorListener);
        }
        instance = null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
           if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // On the first reading after the baseline is reset, the reading becomes the baseline.
            // For example, a reading of 5000 sets baseline 5000, so today equals `previousSteps`.
            if (baselineSteps < 1) {
                // initial start of the Service
                baselineSteps = (int) sensorEvent.values[0];
            }

            // restore all previous calculated step
            if (Hawk.get(todayKey) != null) {
                if (!TextUtils.isEmpty(Hawk.get(todayKey))) {
                    todaySteps = Integer.valueOf(Hawk.get(todayKey));
                } else {
                    todaySteps = 0;
                }

            }


            // The cumulative counter restarted (e.g. reboot): keep today's total and re-baseline.
            if ((int) sensorEvent.values[0] < baselineSteps) {
                // Example: baseline 5000 with 120 steps stored, then a reading of 10 after the
                // counter restarts. This sets previous to 120 and baseline to 10, giving 120 now;
                // a later reading of 40 gives 30 + 120 = 150.
                previousSteps = todaySteps;
                baselineSteps = (int) sensorEvent.values[0];
            }

            // A reading of 5300 with baseline 5000 and previous 0 gives 300.
            todaySteps = (int) sensorEvent.values[0] - baselineSteps;//at 00:00, is calculated normally
            todaySteps = todaySteps + previousSteps;

            // Shadows the field with the current date, so after midnight the writes go to the new
            // day's key.
            String todayKey = String.valueOf(Calendar.getInstance().get(Calendar.DATE)) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

            // On a new day's first event, all three counters are zeroed, so this event writes 0
            // and the next reading becomes the new baseline.
            if (Hawk.get(todayKey) == null) {
                clearSavedSteps();
            }

            Hawk.put(todayKey, String.valueOf(todaySteps));
            Hawk.put(todayKey + counterStepsKey, String.valueOf(baselineSteps));
            Hawk.put(todayKey + previousCounterKey, String.valueOf(previousSteps));

            Hawk.put(todayKey, String.valueOf(todaySteps));
            Hawk.put(todayKey + counterStepsKey, String.valueOf(baselineSteps));
            Hawk.put(todayKey + previousCounterKey, String.valueOf(previousSteps));

            String debugMessage = "service test + " + todayKey + " = " + Hawk.get(todayKey);
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Zeroes the in-memory counters and nulls the two suffix keys under the `todayKey` field. The
     * total key is left as is.
     */
    public final void clearSavedSteps() {
        todaySteps = 0;
        baselineSteps = 0;
        previousSteps = 0;
        Hawk.put(todayKey + counterStepsKey, null);
        Hawk.put(todayKey + previousCounterKey, null);
    }

    /**
     * Static wrappers that the reset receiver calls with the enclosing service.
     */
    public static void resetSteps(MB_PedometerService service) {
        service.clearSavedSteps();
    }

    public static SensorManager getSensorManager(MB_PedometerService service) {
        return service.sensorManager;
    }
}
