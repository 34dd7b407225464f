package dorlelor.app.com.yesmadamservices.misc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its callback when the phone is shaken: the acceleration beyond gravity passes a threshold
 * (at most once a second). register/unregister follow the screen's resume/pause.
 */
public class ShakeListener implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long MIN_INTERVAL_MS = 1000;

    private final SensorManager mSensorManager;
    private final Sensor mAccelerometer;
    private final Callback mCallback;
    private long mLastShake;

    public ShakeListener(Context context, Callback callback) {
        mCallback = callback;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void register() {
        if (mAccelerometer != null)
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregister() {
        if (mSensorManager != null) mSensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce < SHAKE_THRESHOLD_GRAVITY) return;
        long now = System.currentTimeMillis();
        if (now - mLastShake < MIN_INTERVAL_MS) return;
        mLastShake = now;
        if (mCallback != null) mCallback.onShake();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface Callback {
        void onShake();
    }
}
