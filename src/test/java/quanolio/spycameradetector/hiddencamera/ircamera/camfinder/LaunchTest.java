/*
 * Runs the launcher on a simulated Wi-Fi connection and follows it through the splash to the next
 * screen. The tests check which screen opens, which native ads are preloaded, how remote config
 * sets the static ad flags, and when an app-open ad is loaded and shown. Each test starts from
 * cleared ad statics and loading flags, because these are static fields. launch() advances the
 * main looper a second at a time until an activity start is recorded.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import ads.nativead.Ads;
import ads.nativead.AppOpenManager;
import ads.nativead.NativeAdLoader;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.LauncherActivity;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        Ads.adAppOpen = Ads.adFullscreenObjectDetector = Ads.adFullscreenMetalDetector = Ads.adNativePrivacyPolicy = Ads.adNativeMainScreen = true;
        // An active network with a Wi-Fi transport makes the device look online to the launcher.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Cleared so that a preload in one test cannot satisfy the null and non-null checks of the
        // next.
        NativeAdLoader.firstNativeAd = null;
        NativeAdLoader.secondNativeAd = null;
        NativeAdLoader.isLoadingFirst = false;
        NativeAdLoader.isLoadingSecond = false;
        AppOpenManager.isLoading = false;
        AppOpenManager.isShowing = false;
    }

    /** Starts the launcher and lets the 7 s splash run its course; returns the screen it opened. */
    private Intent launch() throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Up to 20 one-second steps cover the 7 s splash with room for ad callbacks; the loop
        // stops at the first recorded start.
        for (int i = 0; i < 20 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The short real sleep gives work on other threads time to post back to the main
            // looper before it is idled again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getNextStartedActivity consumes the recorded intent, so later checks in a test see only
        // newer starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesToTheIntroAfterTheSplash() throws Exception {
        Intent next = launch();
        // With no stored flags, the first run goes to the intro.
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void acceptedPrivacyGoesToTheMainScreenAndLoadsOnlyTheMainAd() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PRIVACY", true).commit();
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only the main screen's ad is preloaded; the second ad, used by the privacy policy
        // screen, is not.
        assertNotNull(NativeAdLoader.firstNativeAd);
        assertNull(NativeAdLoader.secondNativeAd);
    }

    @Test
    public void remoteConfigSetsTheAdFlagsAndPreloadsBothNativeAds() throws Exception {
        // The flags start false, so the assertions can pass only if remote config wrote them.
        Ads.adAppOpen = false;
        Ads.adNativePrivacyPolicy = false;
        Ads.adNativeTipsAndTricks = false;
        launch();
        // remote_config_defaults.xml holds true for every key
        assertTrue(Ads.adAppOpen && Ads.adNativePrivacyPolicy && Ads.adNativeTipsAndTricks);
        assertNotNull(NativeAdLoader.firstNativeAd);
        // With PRIVACY unset, both native ads are preloaded.
        assertNotNull(NativeAdLoader.secondNativeAd);
    }

    @Test
    public void noAppOpenLoadWhenBoughtOrOffline() throws Exception {
        // Setting "inApp" to true must keep the app-open load from starting during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("inApp", true).commit();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertFalse(AppOpenManager.isLoading);

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("inApp", false).commit();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities make the device look offline, and the app-open load must be skipped
        // here too.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertFalse(AppOpenManager.isLoading);
    }

    @Test
    public void theLoadedAppOpenAdIsShownAfterTheSplashAndItsFlagsClearOnDismissal() throws Exception {
        ShadowLog.clear();
        launch();
        // A further idle lets the ad's show and dismiss callbacks run.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppOpenAd")) {
            log.append(item.msg).append('\n');
        }
        // The three log lines must appear one after another, in this order, under the AppOpenAd
        // tag.
        assertTrue(log.toString(), log.toString().contains("Will show ad.\nonAdShowedFullScreenContent.\nonAdDismissedFullScreenContent."));
        assertFalse(AppOpenManager.isShowing);
        assertFalse(AppOpenManager.isLoading);
    }
}
