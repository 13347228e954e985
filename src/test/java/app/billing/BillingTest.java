/*
 * Tests BillingManager against BillingClientImpl, whose owned purchases come from its static
 * ownedForTest list. Billing work runs off the main thread and its results come back through the
 * main looper. waitFor therefore alternates idling the looper with short sleeps, and the tests
 * track progress by counting billingApp log messages. setUp clears the owned purchases and fills
 * both native-ad slots, so a test can tell whether granting premium cleared them.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;

import ads.nativead.NativeAdLoader;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import g3.BillingClientImpl;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Logged when the restore of earlier purchases reaches its listener. Counting it shows how
     * many BillingManager instances have restored.
     */
    private static final String RESTORED = "getOldPurchases: in Listener";
    /**
     * Logged when an acknowledgement answers with response code 0.
     */
    private static final String ACKNOWLEDGED = "getOldPurchases: responseCode  0";
    /**
     * Every value passed to the premium callback of a BillingManager built by startAndRestore.
     */
    private final List<Boolean> premiumCalls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        // ownedForTest is static, so purchases from the previous test have to be removed.
        BillingClientImpl.ownedForTest.clear();
        NativeAdLoader.firstNativeAd = new TestAd();
        NativeAdLoader.secondNativeAd = new TestAd();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void unpaidStoreLeavesPremiumUnsetAndAdsOn() throws Exception {
        // No purchases are owned, so nothing is granted and both ad slots keep their TestAds.
        BillingManager billing = startAndRestore();
        assertFalse(billing.hasInAppPurchase(activity));
        assertTrue(premiumCalls.isEmpty());
        assertNotNull(NativeAdLoader.firstNativeAd);
        assertNotNull(NativeAdLoader.secondNativeAd);
    }

    @Test
    public void ownedPremiumIsAcknowledgedAndRecreatesTheMainScreenOnceWithoutAds() throws Exception {
        // An owned premium purchase of hidden_camera_1 that is not yet acknowledged.
        Purchase premium = own("{\"productId\":\"hidden_camera_1\",\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the recreated screen's own BillingManager restores a second time
        assertTrue(waitFor(() -> logged(ACKNOWLEDGED) && count(RESTORED) == 2, 3000));
        // After two restores, the test waits a further 300 ms to check that no third restore
        // happens, which proves the screen was recreated only once.
        assertFalse("a recorded purchase recreates no screen again", waitFor(() -> count(RESTORED) > 2, 300));
        assertTrue(screen.billingManager.hasInAppPurchase(screen));
        // The test expects the acknowledgement to have set "acknowledged" to true on this
        // purchase.
        assertTrue(premium.c.getBoolean("acknowledged"));
        // Granting premium clears both native-ad slots.
        assertNull(NativeAdLoader.firstNativeAd);
        assertNull(NativeAdLoader.secondNativeAd);
    }

    @Test
    public void pendingPremiumAndOtherProductsGrantNothing() throws Exception {
        // A premium purchase with a different purchaseState and a purchase of another product,
        // listed under productIds. Neither is expected to grant premium.
        own("{\"productId\":\"hidden_camera_1\",\"purchaseToken\":\"t1\",\"purchaseState\":4,\"acknowledged\":false}");
        Purchase other = own("{\"productIds\":[\"other\"],\"purchaseToken\":\"t2\",\"acknowledged\":false}");
        BillingManager billing = startAndRestore();
        assertTrue(waitFor(() -> logged(ACKNOWLEDGED), 3000));
        assertFalse(billing.hasInAppPurchase(activity));
        assertTrue(premiumCalls.isEmpty());
        assertNotNull(NativeAdLoader.firstNativeAd);
        // The other product's purchase is still acknowledged, even though it grants nothing.
        assertTrue(other.c.getBoolean("acknowledged"));
    }

    @Test
    public void drawerOpenerLeadsToThePurchaseEntryWhichLaunchesTheFlowAndEndsUnpaid() throws Exception {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> logged(RESTORED), 3000));
        // Clicking the opener starts the drawer, but it only moves as frames are drawn.
        screen.findViewById(R.id.openDrawer).performClick();
        // The drawer slides in as it is drawn, frame by frame.
        View decor = screen.getWindow().getDecorView();
        // Drawing the decor for 60 frames of 16 ms each, about one second, lets the slide run to
        // the end so isDrawerOpen turns true.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        assertTrue(screen.binding.navDrawer.isDrawerOpen(GravityCompat.START));
        BillingManager billing = screen.billingManager;
        // launchAllowed is set so the menu entry may start a purchase flow. The test expects it to
        // be false again afterwards.
        billing.launchAllowed = true;
        ((NavigationView) screen.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.nav_remove_ads, 0);
        // After this log, the product details for hidden_camera_1 are expected to be loaded and
        // launchAllowed cleared.
        assertTrue(waitFor(() -> logged("Please try Again Later1"), 3000));
        assertEquals("hidden_camera_1", billing.skuDetailsList.get(0).getSku());
        assertFalse(billing.launchAllowed);
        // The restore then reports "Other Error" and nothing is owned. No activity is started for
        // the purchase.
        assertTrue(waitFor(() -> logged("getOldPurchases: Other Error"), 3000));
        assertFalse(billing.hasInAppPurchase(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyProductDetailsLaunchNothing() throws Exception {
        BillingManager billing = startAndRestore();
        billing.launchAllowed = true;
        // Passing an empty details list should leave launchAllowed true, keep skuDetailsList empty
        // and log no retry message.
        new PurchaseListener(billing, 2).handleSkuDetails(g3.o_2.j, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billing.launchAllowed);
        assertTrue(billing.skuDetailsList.isEmpty());
        assertFalse(logged("Please try Again Later1"));
    }

    private BillingManager startAndRestore() throws InterruptedException {
        // The premium callback records each value it is given and returns Unit, as Kotlin's
        // Function1 requires.
        BillingManager billing = new BillingManager(activity, premium -> {
            premiumCalls.add(premium);
            return Unit.INSTANCE;
        });
        // Waiting for the first restore means every test starts from a finished restore.
        assertTrue(waitFor(() -> logged(RESTORED), 3000));
        return billing;
    }

    private static Purchase own(String json) throws Exception {
        // Parses the purchase from JSON and adds it to the list the client answers queries with.
        Purchase purchase = new Purchase(json);
        BillingClientImpl.ownedForTest.add(purchase);
        return purchase;
    }

    private static boolean logged(String message) {
        return count(message) > 0;
    }

    private static long count(String message) {
        // Counts exact message matches under the billingApp tag, so similar messages are not
        // counted.
        return ShadowLog.getLogsForTag("billingApp").stream().filter(item -> item.msg.equals(message)).count();
    }

    /** Runs the main looper while the billing pool works, until done or ms have passed. */
    private static boolean waitFor(BooleanSupplier done, int ms) throws InterruptedException {
        // Polls every 10 ms, so ms = 3000 allows about 300 rounds. The condition is checked once
        // more after the loop, so one that becomes true during the last sleep still counts.
        for (int waited = 0; waited < ms && !done.getAsBoolean(); waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /**
     * An ad with fixed text values, a null icon and a destroy that does nothing.
     */
    private static final class TestAd extends NativeAd {
        public String getHeadline() { return "ad"; }
        public String getBody() { return ""; }
        public String getCallToAction() { return ""; }
        public Image getIcon() { return null; }
        public void destroy() { }
    }
}
