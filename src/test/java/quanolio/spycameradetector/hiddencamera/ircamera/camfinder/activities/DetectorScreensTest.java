/*
 * Robolectric tests of the metal, radiation, infrared and tips screens, run against shadowed
 * hardware. A magnetometer registered in setUp() lets sendField() push readings to whichever
 * screen is listening. The tests then check the field strength shown, the speedometer and the
 * chart point made from each reading. The infrared test gives the camera shadow a back camera with
 * two output sizes and checks that the texture view measures to the preview ratio. The ad test
 * lays each screen out at 1080x1920 and checks that its native ad sits below the content until a
 * load failure hides it.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.time.Duration;

import ads.MetalDetectorAdListener;
import ads.RadiationDetectorAdListener;
import ads.TipsAndTricksAdListener;
import ads.nativead.Ads;
import ads.nativead.NativeAdLoader;
import listeners.NativeAdListener;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared.AutoFitTextureView;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared.InfraredDetector;

@RunWith(RobolectricTestRunner.class)
public class DetectorScreensTest {
    /**
     * The application context whose sensor and camera services the shadows below fill in.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void setUp() {
        // The magnetometer is registered before any screen is built, so the screens find a
        // magnetic field sensor when they start listening.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(magnetometer);
        // Enables the three screens' native ads and clears the in-progress mark, so each screen's
        // load really runs.
        Ads.adNativeMetalDetector = Ads.adNativeRadiationDetector = Ads.adNativeTipsAndTricks = true;
        NativeAdLoader.isLoadingFirst = false;
    }

    /**
     * Sends one reading with the given x, y and z to every listener registered for the
     * magnetometer.
     */
    private void sendField(float x, float y, float z) {
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[]{x, y, z}).build());
    }

    @Test
    public void metalDetectorShowsFieldStrengthAndSpeedometerFollowsIt() {
        MetalDetector screen = Robolectric.buildActivity(MetalDetector.class).setup().get();
        // The field strength is the vector's length: sqrt(3² + 4² + 12²) = sqrt(169) = 13, shown
        // with one decimal.
        sendField(3f, 4f, 12f);
        assertEquals("13.0 µT", ((TextView) screen.binding.secondaryText).getText().toString());
        // Two seconds of clock let the speedometer's animated move to the new value finish before
        // its current speed is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(13f, ((AwesomeSpeedometer) screen.binding.highlightView).currentSpeed, 0.01f);
    }

    @Test
    public void radiationDetectorAddsAChartPointPerReading() {
        RadiationDetector screen = Robolectric.buildActivity(RadiationDetector.class).setup().get();
        // sqrt(0² + 30² + 40²) = 50, so the one reading gives one chart entry of 50 and the text
        // 50.0 µT.
        sendField(0f, 30f, 40f);
        LineChart chart = (LineChart) screen.binding.previewHost;
        assertEquals(1, chart.getData().getEntryCount());
        assertEquals(50f, chart.getData().getEntryForIndex(0).getY(), 0.01f);
        assertEquals("50.0 µT", ((TextView) screen.binding.subtitleView).getText().toString());
    }

    @Test
    public void infraredViewMeasuresToThePreviewRatio() {
        // The granted camera permission lets the screen open the camera without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // 4032x3024 is above the preview maximum, so the 16:9 size is taken
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(new Size(4032, 3024)).addOutputSize(new Size(1280, 720)).build());
        // Registers the characteristics under camera id 0, so the camera service lists them.
        shadowOf((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
        InfraredDetector screen = Robolectric.buildActivity(InfraredDetector.class).setup().get();
        AutoFitTextureView texture = (AutoFitTextureView) screen.binding.texture;
        // Calling the listener by hand acts as the surface becoming ready at 1080x1920; the screen
        // then opens the camera, and a capture session exists once the looper runs.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        shadowOf(getMainLooper()).idle();
        assertNotNull(screen.captureSession);
        texture.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A 16:9 preview on a portrait view gives a width to height of 9:16; measured at 1080 wide
        // that is 1920 high, and 1080 × 16 = 1920 × 9 = 17280.
        assertEquals(texture.getMeasuredWidth() * 16, texture.getMeasuredHeight() * 9);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void eachScreensAdFillsItsFrameBelowTheContentAndAFailureHidesIt() {
        MetalDetector metal = Robolectric.buildActivity(MetalDetector.class).setup().get();
        // The binding fields are used by their generated names; each pair is a screen's
        // placeholder and its ad container, checked with that screen's own ad listener.
        assertAdShownThenHidden((View) metal.binding.adListeners, (ViewGroup) metal.binding.nativeListeners,
                new MetalDetectorAdListener(metal));
        RadiationDetector radiation = Robolectric.buildActivity(RadiationDetector.class).setup().get();
        assertAdShownThenHidden((View) radiation.binding.titleView, (ViewGroup) radiation.binding.overlay,
                new RadiationDetectorAdListener(radiation));
        TipsAndTricks tips = Robolectric.buildActivity(TipsAndTricks.class).setup().get();
        assertAdShownThenHidden(tips.binding.adPlaceholder, tips.binding.adContainer, new TipsAndTricksAdListener(tips));
    }

    /**
     * After the looper runs, the placeholder must be gone and the container visible with a
     * NativeAdView first; after a failure both are gone and the content reaches the bottom.
     */
    private static void assertAdShownThenHidden(View placeholder, ViewGroup container, NativeAdListener listener) {
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof NativeAdView);
        // Laid out at 1080x1920, the content (the root's first child) ends above the ad.
        View content = layOut(container);
        // The ad's top must fall inside its parent, so the ad is on screen, and the content must
        // end at or above it.
        assertTrue(container.getTop() < ((View) container.getParent()).getHeight());
        assertTrue(content.getBottom() <= container.getTop());
        // A failure with no error object must still hide both views.
        listener.onLoadFailed(null);
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(View.GONE, container.getVisibility());
        // With no ad the content keeps the whole screen.
        assertEquals(((View) container.getParent()).getHeight(), layOut(container).getBottom());
    }

    /**
     * Measures the whole window exactly at 1080x1920 and lays it out there, so getTop and
     * getBottom hold real values; returns the first child of the container's parent, which the
     * caller treats as the content.
     */
    private static View layOut(View adContainer) {
        View decor = adContainer.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return ((ViewGroup) adContainer.getParent()).getChildAt(0);
    }
}
