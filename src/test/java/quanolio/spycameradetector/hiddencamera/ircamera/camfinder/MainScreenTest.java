/*
 * Robolectric tests of the main screen. Each entry's click is checked against the activity it
 * starts. The camera entry's permission paths through Dexter and MainPermissionListener are driven
 * to their dialog, their settings intent and their error toast. The native ad frame is checked
 * after a load and after a failure. start() resets Dexter's static instance, the static ad flags
 * and the loader state before it builds a resumed MainActivity, so no test sees a request or an ad
 * left by another. Started activities are read from the shadow's queue, and each read removes the
 * intent it returns.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.listener.PermissionDeniedResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import ads.AdLoader;
import ads.MainActivityAdListener;
import ads.nativead.Ads;
import ads.nativead.NativeAdLoader;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainPermissionListener;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MetalDetector;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.RadiationDetector;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.TipsAndTricks;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared.InfraredDetector;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The activity under test, rebuilt and resumed by start() before each test.
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // a request left open by another test would make Dexter answer REQUEST_ONGOING
        Field dexter = Dexter.class.getDeclaredField("instance");
        // Field.set with a null target works here only because the field is static; setAccessible
        // lets the test write it whatever its access modifier.
        dexter.setAccessible(true);
        dexter.set(null, null);
        // One chained assignment sets all five static ad flags to true, so every test starts with
        // the same flags whatever an earlier test set.
        Ads.adAppOpen = Ads.adFullscreenObjectDetector = Ads.adFullscreenMetalDetector = Ads.adNativePrivacyPolicy = Ads.adNativeMainScreen = true;
        // Clears the held native ad, the interstitial and the in-progress marks, so the load
        // during setup() really runs and the checks on the ad frame and on interstitialAd start
        // from nothing held.
        NativeAdLoader.firstNativeAd = null;
        NativeAdLoader.isLoadingFirst = false;
        AdLoader.instance.interstitialAd = null;
        AdLoader.instance.isLoading = false;
        // setup() takes the activity through create, start and resume, as when the screen opens.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks the view and returns the class name of the activity it started;
     * getNextStartedActivity removes that intent from the queue, so each call sees only its own
     * click, and a click that starts nothing fails with a NullPointerException.
     */
    private String opened(View entry) {
        entry.performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachEntryOpensItsFeature() {
        assertEquals(InfraredDetector.class.getName(), opened(main.binding.infraredDetector));
        assertEquals(RadiationDetector.class.getName(), opened(main.binding.radiationDetector));
        assertEquals(MetalDetector.class.getName(), opened(main.binding.metalDetector));
        assertEquals(TipsAndTricks.class.getName(), opened(main.binding.tipsAndTricks));
        // CAMERA is not granted in this test, so the camera entry first starts Dexter's permission
        // activity instead of the detector.
        assertEquals(DexterActivity.class.getName(), opened(main.binding.cameraDetector));
    }

    @Test
    public void grantedCameraOpensTheDetectorAndAsksForTheFullScreenAd() {
        // With CAMERA granted, Dexter answers without its own activity, so the next started
        // activity is the detector itself.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.binding.cameraDetector.performClick();
        // Runs what the click posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DetectorActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // no ad was held: asking for one loaded one for the next time
        assertNotNull(AdLoader.instance.interstitialAd);
    }

    @Test
    public void aPermanentDenialShowsTheSettingsDialog() throws Exception {
        // The report's constructor and its add method are not public, so both are reached by
        // reflection; the true argument marks the denial as permanent.
        Constructor<MultiplePermissionsReport> constructor = MultiplePermissionsReport.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        MultiplePermissionsReport report = constructor.newInstance();
        Method deny = MultiplePermissionsReport.class.getDeclaredMethod("addDeniedPermissionResponse", PermissionDeniedResponse.class);
        deny.setAccessible(true);
        deny.invoke(report, PermissionDeniedResponse.from(Manifest.permission.CAMERA, true));
        // Calls the listener directly, without Dexter, so the permanent denial leads straight to
        // the dialog.
        new MainPermissionListener(main).onPermissionsChecked(report);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the settings intent removes it from the queue, which is what lets the later null
        // check mean that the negative button started nothing.
        Intent settings = shadowOf(main).getNextStartedActivity();
        // The positive button must open the system's app details settings for this package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getData().toString());
        assertFalse(dialog.isShowing());

        // A second report gives a new dialog, on which the negative button must only dismiss.
        new MainPermissionListener(main).onPermissionsChecked(report);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aDexterErrorShowsTheToast() {
        // a second request while the first is still open is Dexter's REQUEST_ONGOING error
        main.binding.cameraDetector.performClick();
        main.binding.cameraDetector.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNativeAdFillsTheFrameAndAFailureHidesIt() {
        // Lets the native ad load started during setup() finish and fill the frame.
        shadowOf(Looper.getMainLooper()).idle();
        View placeholder = (View) main.binding.controller.contextHolder;
        android.view.ViewGroup frame = (android.view.ViewGroup) main.binding.controller.versionInfo;
        // Once an ad is shown the placeholder is hidden, and the frame holds exactly one child,
        // the inflated ad with its headline view.
        assertEquals(View.GONE, placeholder.getVisibility());
        assertEquals(1, frame.getChildCount());
        assertNotNull(frame.findViewById(R.id.ad_headline));

        // the stand-in fails a load for an empty ad unit
        NativeAdLoader.loader.loadFirstAd(main, true, "", new MainActivityAdListener(main));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
    }
}
