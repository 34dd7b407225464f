package app.shake;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** A shake is a reading above 2.3 g; the device at rest (1 g) or moved gently is none. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    private static SensorEvent reading(float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{x, y, z}).build();
    }

    @Test
    public void onlyAReadingAboveTheThresholdIsAShake() {
        int[] shakes = {0};
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes[0]++);
        float g = SensorManager.GRAVITY_EARTH;

        detector.onSensorChanged(reading(0, 0, g));
        detector.onSensorChanged(reading(1.5f * g, 0, 1.5f * g));
        assertEquals(0, shakes[0]);

        detector.onSensorChanged(reading(2f * g, 0, 1.5f * g));
        assertEquals(1, shakes[0]);
    }
}
