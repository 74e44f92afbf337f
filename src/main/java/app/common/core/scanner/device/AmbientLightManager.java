/*
 * Listens to the light sensor between start and stop and switches the torch through
 * CameraManager.setTorch. Readings at or below 45 lux turn the torch on, readings at or above 450
 * turn it off, and anything in between leaves it as it is. That gap keeps the torch from flipping
 * back and forth near a single threshold. stop unregisters the listener and drops the camera
 * reference, after which late readings are ignored.
 */
package app.common.core.scanner.device;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.common.core.scanner.camera.CameraManager;

/**
 * Turns the camera's torch on in the dark and off again in bright light while scanning.
 */
public final class AmbientLightManager implements SensorEventListener {

    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Activity activity;
    private CameraManager cameraManager;

    public AmbientLightManager(Activity activity) {
        this.activity = activity;
    }

    public void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service or a light sensor no listener is registered, so no reading ever
        // arrives and the torch is never switched from here.
        Sensor lightSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // onSensorChanged checks for null, so a reading delivered after stop changes nothing.
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A light sensor reports illuminance in lux in values[0].
        float lux = event.values[0];
        if (cameraManager != null) {
            // Example: 30 lux turns the torch on, 200 lux changes nothing, and 500 lux turns it
            // off.
            if (lux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (lux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
