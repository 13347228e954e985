/*
 * Tests the native ad loader and the app-open ad under Robolectric. The loader's state lives in
 * static fields of NativeAdLoader and Ads, so setUp resets those fields before each test. Load
 * results only show up after the main looper is idled, so the tests call idle() before checking
 * the slots. The recorder listener appends one entry per callback to heard, and the assertions
 * compare the whole sequence.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.nativead.Ads;
import ads.nativead.NativeAdLoader;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.LauncherActivity;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.advert.AdOpenApp;
import start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class AdsLayerTest {
    private Activity activity;
    /**
     * The listener entries, in the order the callbacks arrive.
     */
    private final List<String> heard = new ArrayList<>();

    /** Records what a native-ad listener hears. */
    private final listeners.NativeAdListener recorder = new listeners.NativeAdListener() {
        @Override public void onAdError(LoadAdError e) { heard.add("adError"); }
        @Override public void onValidated(String s) { heard.add("validated"); }
        @Override public void onLoadFailed(LoadAdError e) { heard.add("loadFailed"); }
        // The loaded and ready entries carry the ad headline, so a test can tell which ad unit
        // answered.
        @Override public void onLoaded(NativeAd ad) { heard.add("loaded " + ad.getHeadline()); }
        @Override public void onAdReady(NativeAd ad) { heard.add("ready " + ad.getHeadline()); }
        @Override public void onAdMessage(String s) { heard.add("message"); }
    };

    @Before
    public void setUp() {
        // Every ad switch is turned on, so only the arguments passed to each load decide whether
        // anything loads.
        Ads.adAppOpen = Ads.adFullscreenObjectDetector = Ads.adFullscreenMetalDetector = Ads.adNativePrivacyPolicy = Ads.adNativeMainScreen = true;
        NativeAdLoader.firstNativeAd = null;
        NativeAdLoader.secondNativeAd = null;
        NativeAdLoader.isLoadingFirst = false;
        NativeAdLoader.isLoadingSecond = false;
        // A plain set-up Activity is enough to serve as the context for loads.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoadFillsItsSlotReplacingTheOldAdAndASecondListenerGetsTheCachedAd() {
        // The first load fills firstNativeAd. Its headline "Ad: unit-1" carries the unit id back,
        // which the later checks rely on.
        NativeAdLoader.loader.loadFirstAd(activity, true, "unit-1", recorder);
        idle();
        NativeAd first = NativeAdLoader.firstNativeAd;
        assertEquals("Ad: unit-1", first.getHeadline());
        // A second load into the same slot replaces the ad and destroys the old one, whose
        // headline then reads null.
        NativeAdLoader.loader.loadFirstAd(activity, true, "unit-2", recorder);
        idle();
        assertEquals("Ad: unit-2", NativeAdLoader.firstNativeAd.getHeadline());
        assertNull("the replaced ad is destroyed", first.getHeadline());
        // Two loads produce three entries: the second call gives the listener the cached unit-1 ad
        // before its own unit-2 load finishes.
        assertEquals("[loaded Ad: unit-1, loaded Ad: unit-1, loaded Ad: unit-2]", heard.toString());

        // The second slot reports through onAdReady rather than onLoaded, so its entry is at index
        // 3 of heard.
        NativeAdLoader.loader.loadSecondAd(activity, true, "privacy", recorder);
        idle();
        assertEquals("Ad: privacy", NativeAdLoader.secondNativeAd.getHeadline());
        assertEquals("ready Ad: privacy", heard.get(3));
    }

    @Test
    public void aDisabledOrBoughtStateLoadsNothing() {
        // With enabled false, the listener hears only onValidated. Once the "inApp" preference is
        // true, the other load hears only onAdMessage. Neither call loads an ad or leaves a
        // loading flag set.
        NativeAdLoader.loader.loadFirstAd(activity, false, "unit", recorder);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("inApp", true).commit();
        NativeAdLoader.loader.loadSecondAd(activity, true, "unit", recorder);
        idle();
        assertEquals("[validated, message]", heard.toString());
        assertNull(NativeAdLoader.firstNativeAd);
        assertFalse(NativeAdLoader.isLoadingFirst || NativeAdLoader.isLoadingSecond);
    }

    @Test
    public void aFailedLoadReachesTheListenerAndClearsTheLoadingFlag() {
        // An empty unit id makes both loads fail. Both flags stay true until the looper runs the
        // failure callbacks: the first slot reports loadFailed and the second reports adError.
        NativeAdLoader.loader.loadFirstAd(activity, true, "", recorder);
        NativeAdLoader.loader.loadSecondAd(activity, true, "", recorder);
        assertTrue(NativeAdLoader.isLoadingFirst && NativeAdLoader.isLoadingSecond);
        idle();
        assertEquals("[loadFailed, adError]", heard.toString());
        assertFalse(NativeAdLoader.isLoadingFirst || NativeAdLoader.isLoadingSecond);
    }

    /**
     * ProcessLifecycleOwner is one per process and keeps each test's observer: a sandbox of its own
     * starts the process once, as Android does.
     */
    @Test
    @Config(instrumentedPackages = "androidx.lifecycle")
    public void appOpenAdLoadsAtProcessStartAndShowsOnReturnExceptOverTheLauncher() throws Exception {
        // Creates the app's providers on the application, as happens at process start. The test
        // expects an app-open ad to be loading from this point.
        AppStart.createProviders(activity.getApplication());
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        // Returning to the foreground over LauncherActivity logs only the "    N/A" entry under
        // NoOpenAd, meaning no ad is shown over the launcher.
        returnToForeground(launcher);
        assertEquals("a loaded ad, not shown over the launcher", "[    N/A]", openAdLog().toString());
        // The launcher is destroyed so that only MainActivity takes part in the following returns.
        launcher.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        returnToForeground(main);
        returnToForeground(main);
        // A shown ad logs " cr   " followed by the class of the activity in front.
        String shown = " cr   " + MainActivity.class;
        // Two returns give two shown entries, which needs a fresh ad loaded after each dismissal.
        // ShadowLog keeps earlier entries, so the list is cumulative from the launcher part
        // onward.
        assertEquals("shown on each return: reloaded after dismissal", List.of("    N/A", shown, shown), openAdLog());
        // adShowing is expected to be false once the looper has run.
        assertFalse(AdOpenApp.adShowing);
    }

    /**
     * The screen goes to the background, the process lifecycle stops, then the screen comes back.
     */
    private static void returnToForeground(ActivityController<?> screen) {
        // Pausing and stopping the screen puts the app in the background. Moving the clock forward
        // one second lets ProcessLifecycleOwner's delayed stop event fire, so the next resume
        // counts as a new foreground.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> openAdLog() {
        List<String> messages = new ArrayList<>();
        // Collects, in order, every message logged under the NoOpenAd tag.
        ShadowLog.getLogsForTag("NoOpenAd").forEach(item -> messages.add(item.msg));
        return messages;
    }
}
