/*
 * Reads the device magnetometer while the screen is in the foreground and shows the magnitude of
 * each reading. The listener is registered in onResume and removed in onPause, so no readings
 * arrive in the background. The view references go into a ListenerRegistry, whose secondaryText
 * and highlightView fields serve as the value text and the speedometer. The native ad asks for the
 * first slot with the main-screen ad unit.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.google.android.material.button.MaterialButton;

import ads.MetalDetectorAdListener;
import ads.nativead.Ads;
import app.screens.ListenerRegistry;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * Shows the magnetometer's field strength in microtesla as text and on the speedometer, with the
 * screen's native ad below.
 */
public final class MetalDetector extends BaseAppCompatActivity implements SensorEventListener {
    public ListenerRegistry binding;
    public SensorManager sensorManager;
    public Sensor magnetometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_metal_detector, null, false);
        binding = new ListenerRegistry((ConstraintLayout) root, (TextView) root.findViewById(R.id.title),
                (MaterialButton) root.findViewById(R.id.levelLow), (MaterialButton) root.findViewById(R.id.levelMid),
                (MaterialButton) root.findViewById(R.id.levelHigh), (FrameLayout) root.findViewById(R.id.adContainer),
                (FrameLayout) root.findViewById(R.id.adPlaceholder), (ImageView) root.findViewById(R.id.icon),
                (TextView) root.findViewById(R.id.fieldValue), (AwesomeSpeedometer) root.findViewById(R.id.speedometer),
                (TextView) root.findViewById(R.id.fieldLabel), (TextView) root.findViewById(R.id.hint),
                (TextView) root.findViewById(R.id.earthField), (TextView) root.findViewById(R.id.keepAway),
                root.findViewById(R.id.divider));
        setContentView(root);
        EventLogger.log("MetalDetector_onCreate", "MetalDetector_onCreate");
        // Shows zero until the first sensor reading arrives.
        showStrength(0f);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Null on a device without a magnetometer; onResume then registers nothing and the screen
        // stays at zero.
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Ads.instance.getNativeAds().loadFirstAd(this, Ads.adNativeMetalDetector,
                getString(R.string.id_ad_native_main_screen), new MetalDetectorAdListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (magnetometer != null) {
            // SENSOR_DELAY_UI asks for a rate suited to updating the UI rather than the fastest
            // rate.
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // The strength is the length of the x, y, z field vector in microtesla; for example, (30,
        // 40, 0) gives sqrt(900 + 1600) = 50.
        float strength = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        showStrength(strength);
        ((AwesomeSpeedometer) binding.highlightView).speedTo(strength);
    }

    /**
     * The value is formatted through the field_strength_value string resource, with the float as
     * its argument.
     */
    private void showStrength(float strength) {
        ((TextView) binding.secondaryText).setText(getString(R.string.field_strength_value, strength));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
