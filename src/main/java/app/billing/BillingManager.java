/*
 * Connects a billing client for one in-app product when constructed, and once the connection
 * callback runs it queries the owned "inapp" purchases so a PurchaseListener can restore premium.
 * startPurchase asks for the product's details, and the listener launches the buy flow from them.
 * hasInAppPurchase reads the "inApp" preference that the listener writes once the product shows up
 * among purchases.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.billingclient.api.SkuDetails;

import g3.BillingClient;
import g3.BillingClientImpl;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BillingManager {
    public final Activity activity;
    public final Function1<Boolean, Unit> premiumCallback;
    public String logTag;
    public BillingClient billingClient;
    public String productId;

    /**
     * The listener clears this after a launch whose result code is nonzero.
     */
    public boolean launchAllowed;


    /**
     * Grows by one entry for every detail handleSkuDetails receives.
     */
    public ArrayList<SkuDetails> skuDetailsList;

    /**
     * Building the manager already starts the connection and the purchase restore, so no separate
     * call is needed.
     */
    public BillingManager(Activity activity, Function1<? super Boolean, Unit> premiumCallback) {

        this.activity = activity;
        this.premiumCallback = (Function1<Boolean, Unit>) premiumCallback;
        this.logTag = "billingApp";
        this.productId = "hidden_camera_1";
        this.skuDetailsList = new ArrayList<>();
        // The same listener goes to the client's constructor and to the startup purchase query.
        PurchaseListener listener = new PurchaseListener(this, 0);
        this.billingClient = new BillingClientImpl(true,
                activity, listener);
        BillingClientImpl client = (BillingClientImpl) this.billingClient;
        // The purchase query runs inside the callback given to startConnection instead of right
        // away.
        client.startConnection(() -> client.queryPurchasesAsync("inapp", listener));

        this.productId = productId;
    }


    /**
     * The drawer's purchase entry: queries the product's details, which handleSkuDetails launches
     * the flow with.
     */
    public final void startPurchase() {
        ((BillingClientImpl) billingClient).querySkuDetailsAsync(productId, "inapp", new PurchaseListener(this, 2));
    }

    /**
     * Stays false until a purchase of productId has been recorded, since false is the key's
     * default.
     */
    public final boolean hasInAppPurchase(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean("inApp", false);
    }
}
