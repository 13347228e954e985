/*
 * Reads the magnetometer while the screen is in front and turns each reading into a field
 * magnitude, which it writes to a text view and appends to a line chart. The sensor is looked up
 * once in onCreate, registered in onResume and unregistered in onPause, so readings arrive only
 * while the activity is resumed.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import ads.RadiationDetectorAdListener;
import ads.nativead.Ads;
import app.screens.ComponentProvider;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * Shows the magnetometer's field strength in microtesla as text and adds each reading as a new
 * point on the chart, with the screen's native ad below.
 */
public final class RadiationDetector extends BaseAppCompatActivity implements SensorEventListener {
    public ComponentProvider binding;
    public SensorManager sensorManager;
    public Sensor magnetometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_radiation_detector, null, false);
        binding = new ComponentProvider((ConstraintLayout) root, (TextView) root.findViewById(R.id.adPlaceholder),
                (LineChart) root.findViewById(R.id.chart), (FrameLayout) root.findViewById(R.id.adContainer),
                (FrameLayout) root.findViewById(R.id.chartFrame), (ImageView) root.findViewById(R.id.icon),
                (TextView) root.findViewById(R.id.fieldValue), (TextView) root.findViewById(R.id.hint),
                root.findViewById(R.id.divider));
        setContentView(binding.getRoot());
        EventLogger.log("RadiationDetector_onCreate", "RadiationDetector_onCreate");
        ((TextView) binding.subtitleView).setText(getString(R.string.field_strength_value, 0f));
        ((LineChart) binding.previewHost).setData(new LineData());
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a magnetometer; onResume then registers
        // nothing and the value stays at the zero set above.
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        Ads.instance.getNativeAds().loadFirstAd(this, Ads.adNativeRadiationDetector,
                getString(R.string.id_ad_native_main_screen), new RadiationDetectorAdListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (magnetometer != null) {
            // SENSOR_DELAY_UI asks for a rate suited to updating the screen rather than the
            // fastest rate the sensor offers.
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops delivery while the screen is hidden; onResume registers again when it returns.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] v = event.values;
        // The three values are the field along x, y and z in microtesla, and the magnitude is the
        // length of that vector, so (30, 40, 0) gives 50.
        float strength = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
        ((TextView) binding.subtitleView).setText(getString(R.string.field_strength_value, strength));
        LineChart chart = (LineChart) binding.previewHost;
        LineData data = chart.getData();
        // Each reading's x value is the number of entries already in the data, so readings are
        // numbered 0, 1, 2 in arrival order.
        data.addEntry(new Entry(data.getEntryCount(), strength));
        chart.invalidate();
    }

    /**
     * Accuracy changes are ignored; every reading is shown as it comes.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
