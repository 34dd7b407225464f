/*
 * Turns sensor readings into shake callbacks. Each event's three axis values are converted to
 * units of gravity and combined into one magnitude, and the registered listener is called when
 * that magnitude exceeds a threshold. Each method first asks ErrorReporter whether this instance
 * is marked crashed, and listener handling passes any Throwable to handleCrash.
 */
package app.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import crash.shield.ErrorReporter;

class ShakeDetector implements SensorEventListener {

    public interface ShakeListener2 {
        void onShake();
    }

    private ShakeListener2 listener;

    public void setListener(ShakeListener2 listener) {
        if (ErrorReporter.isCrashed(this)) return;

        try {
            this.listener = listener;
        } catch (Throwable th) {
            ErrorReporter.handleCrash(th, this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (ErrorReporter.isCrashed(this)) return;

        try {
            // With no listener set, events are ignored.
            if (listener != null) {
                // acceleration per axis in units of g
                double gX = event.values[0] / SensorManager.GRAVITY_EARTH;
                double gY = event.values[1] / SensorManager.GRAVITY_EARTH;
                double gZ = event.values[2] / SensorManager.GRAVITY_EARTH;

                // Example: a reading of (20, 10, 9.81) gives about 2.04, 1.02 and 1.00 g, so the
                // magnitude is sqrt(6.20), about 2.49. A device at rest reads about 1.0.
                double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);

                // Every event above the threshold fires onShake, so one sustained shake can
                // trigger many calls.
                if (gForce > 2.3f) {
                    listener.onShake();
                }
            }
        } catch (Throwable th) {
            ErrorReporter.handleCrash(th, this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        ErrorReporter.isCrashed(this);
    }
}
