package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.nativead.NativeAdLoader;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.nativead.NativeAd;
import g3.BillingClientImpl;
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

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final List<Boolean> premiumCalls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        BillingClientImpl.ownedForTest.clear();
        NativeAdLoader.firstNativeAd = new TestAd();
        NativeAdLoader.secondNativeAd = new TestAd();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void unpaidStoreLeavesPremiumUnsetAndAdsOn() throws Exception {
        BillingManager billing = startAndRestore();
        assertFalse(billing.hasInAppPurchase(activity));
        assertTrue(premiumCalls.isEmpty());
        assertNotNull(NativeAdLoader.firstNativeAd);
        assertNotNull(NativeAdLoader.secondNativeAd);
    }

    @Test
    public void ownedPremiumIsRestoredAndAcknowledged() throws Exception {
        Purchase premium = own("{\"productId\":\"hidden_camera_1\",\"purchaseToken\":\"t1\",\"acknowledged\":false}");
        BillingManager billing = startAndRestore();
        await(() -> logged("getOldPurchases: responseCode  0"));
        assertTrue(billing.hasInAppPurchase(activity));
        assertEquals(List.of(true), premiumCalls);
        assertNull(NativeAdLoader.firstNativeAd);
        assertNull(NativeAdLoader.secondNativeAd);
        assertTrue(premium.c.getBoolean("acknowledged"));
        startAndRestore();
        assertEquals("a recorded purchase recreates no screen again", List.of(true), premiumCalls);
    }

    @Test
    public void pendingPremiumAndOtherProductsGrantNothing() throws Exception {
        own("{\"productId\":\"hidden_camera_1\",\"purchaseToken\":\"t1\",\"purchaseState\":4,\"acknowledged\":false}");
        Purchase other = own("{\"productIds\":[\"other\"],\"purchaseToken\":\"t2\",\"acknowledged\":false}");
        BillingManager billing = startAndRestore();
        await(() -> logged("getOldPurchases: responseCode  0"));
        assertFalse(billing.hasInAppPurchase(activity));
        assertTrue(premiumCalls.isEmpty());
        assertNotNull(NativeAdLoader.firstNativeAd);
        assertTrue(other.c.getBoolean("acknowledged"));
    }

    @Test
    public void purchaseEntryLaunchesTheFlowAndEndsUnpaid() throws Exception {
        BillingManager billing = startAndRestore();
        billing.launchAllowed = true;
        billing.startPurchase();
        await(() -> logged("Please try Again Later1"));
        assertEquals("hidden_camera_1", billing.skuDetailsList.get(0).getSku());
        assertFalse(billing.launchAllowed);
        await(() -> logged("getOldPurchases: Other Error"));
        assertFalse(billing.hasInAppPurchase(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyProductDetailsLaunchNothing() throws Exception {
        BillingManager billing = startAndRestore();
        billing.launchAllowed = true;
        new PurchaseListener(billing, 2).handleSkuDetails(g3.o_2.j, new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(billing.launchAllowed);
        assertTrue(billing.skuDetailsList.isEmpty());
        assertFalse(logged("Please try Again Later1"));
    }

    private BillingManager startAndRestore() throws InterruptedException {
        long restores = count("getOldPurchases: in Listener");
        BillingManager billing = new BillingManager(activity, premium -> {
            premiumCalls.add(premium);
            return Unit.INSTANCE;
        });
        await(() -> count("getOldPurchases: in Listener") > restores);
        return billing;
    }

    private static Purchase own(String json) throws Exception {
        Purchase purchase = new Purchase(json);
        BillingClientImpl.ownedForTest.add(purchase);
        return purchase;
    }

    private static boolean logged(String message) {
        return count(message) > 0;
    }

    private static long count(String message) {
        return ShadowLog.getLogsForTag("billingApp").stream().filter(item -> item.msg.equals(message)).count();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static final class TestAd extends NativeAd {
        public String getHeadline() { return "ad"; }
        public String getBody() { return ""; }
        public String getCallToAction() { return ""; }
        public Image getIcon() { return null; }
        public void destroy() { }
    }
}
