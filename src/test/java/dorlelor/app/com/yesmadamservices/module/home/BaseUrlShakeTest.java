package dorlelor.app.com.yesmadamservices.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import device.Phone;
import dorlelor.app.com.yesmadamservices.core.BaseUrlsDialog;
import dorlelor.app.com.yesmadamservices.core.Core;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlShakeTest {

    @Test
    public void inProductionAShakeOnHomeOpensNoBaseUrlPicker() {
        assertTrue(Core.isProduction());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        HomeTestSupport.seedDelhiAddress("11");
        Phone phone = HomeTestSupport.logIn(new Phone().start(), "9876543210");

        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[]{40f, 0f, 9.8f}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        phone.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog instanceof BaseUrlsDialog && dialog.isShowing());
    }
}
