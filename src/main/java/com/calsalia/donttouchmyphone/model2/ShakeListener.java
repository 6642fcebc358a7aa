/*
 * Registers itself for the default accelerometer at UI rate as soon as it is built. On each
 * reading it calls the OnShakeListener if the reading's force vector, measured in g, is longer
 * than the threshold. No readings are kept between calls, so every reading over the threshold
 * fires on its own.
 */
package com.calsalia.donttouchmyphone.model2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake of the phone: an accelerometer reading whose total force passes the threshold.
 * A phone at rest reads 1 g.
 */
public class ShakeListener implements SensorEventListener {
    /**
     * A magnitude in g. A reading of (0, 0, 9.81) m/s² is 1.0 g and doesn't fire. (9.81, 0, 14.7)
     * is about (1, 0, 1.5) g, which gives sqrt(1 + 2.25) ≈ 1.80 and fires.
     */
    private static final double SHAKE_THRESHOLD_GRAVITY = 1.5;
    private OnShakeListener onShakeListener;

    public ShakeListener(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Readings start arriving as soon as the constructor runs. Until setOnShakeListener is
        // called, the null check below drops them.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void setOnShakeListener(OnShakeListener onShakeListener) {
        this.onShakeListener = onShakeListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Dividing each axis by standard gravity converts m/s² into g, the unit the threshold
        // uses.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // There is no debounce, so one shake that spans several readings calls onShake several
        // times.
        if (onShakeListener != null && Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD_GRAVITY) {
            onShakeListener.onShake();
        }
    }

    /**
     * Accuracy changes are ignored, and every reading is judged the same way.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
