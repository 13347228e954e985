/*
 * Handles the billing callbacks for a BillingManager: restoring premium from queried purchases,
 * acknowledging them, and launching the purchase flow once product details arrive.
 * handleOldPurchases passes each returned purchase to servicesUpdate. servicesUpdate matches the
 * purchase's product ids against the owner's productId, stores the "inApp" flag and may invoke the
 * premium callback, then acknowledges purchases not yet acknowledged through the owner's client.
 * handleSkuDetails stores the details in the owner's list, builds flow parameters and a request
 * Bundle from the first one, runs the request on the client with a timeout and starts
 * ProxyBillingActivity with the returned pending intent. Every listener shares the owner's fields
 * and keeps no state of its own.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import g3.AcknowledgePurchaseParams;
import g3.BillingClientImpl;
import g3.BillingFlowParams;
import g3.BillingResult;

import ads.nativead.NativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

public final class PurchaseListener {

    /**
     * All reads and writes go to this manager's fields, so listeners made for one manager see each
     * other's effects.
     */
    public final BillingManager owner;

    /**
     * The int argument doesn't change the outcome: both branches store billingManager, so
     * listeners built with 0, 1 or 2 behave alike.
     */
    public PurchaseListener(BillingManager billingManager,int i) 
    {
        switch (i)
        {
            case 0:
            {
                owner = billingManager;
                break;
            }
            default:
            {
                owner = billingManager;
                break;
            }
        }
    }


    /**
     * Field b holds the message and a holds the code, the same fields handleSkuDetails fills for a
     * failed launch; nothing is retried or stored.
     */
    public void logBillingResult(BillingResult billingResult)
    {
        BillingManager billingManager = owner;
        Log.d(billingManager.logTag, "getOldPurchases: debugMessage  " + billingResult.b);
        Log.d(billingManager.logTag, "getOldPurchases: responseCode  " + billingResult.a);
    }

    /**
     * Only a code of 0 with a non-null list is processed, and an empty list does nothing. Code 1
     * is logged as a cancel; any other code, or code 0 with a null list, is logged as another
     * error.
     */
    public void handleOldPurchases(BillingResult billingResult, List<Purchase> list) {

        BillingManager billingManager = this.owner;
        Log.d(billingManager.logTag, "getOldPurchases: in Listener");
        int responseCode = billingResult.a;
        if (responseCode == 0 && list != null) {
            Iterator<Purchase> it = list.iterator();

            while (it.hasNext()) {
                Purchase purchase = it.next();
                final Activity activity = billingManager.activity;
                String logTag = billingManager.logTag;

                // A new listener per purchase receives that purchase's acknowledgement result; it
                // points at the same owner.
                PurchaseListener purchaseListener = new PurchaseListener(billingManager, 1);

                // a raw purchaseState of 4 is not handled as a completed purchase
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    // optInt falls back to 1 when the key is missing, so such purchases reach
                    // servicesUpdate too.
                    servicesUpdate(purchase, activity, logTag, purchaseListener);
                }

            }

        } else {

            Log.d(this.owner.logTag, responseCode == 1 ? "getOldPurchases: User Cancelled" : "getOldPurchases: Other Error");
        }
    }

    /**
     * Product ids come from the "productIds" array, or from the single "productId" key when the
     * array key is absent. With neither key no product matches, and only the acknowledgement step
     * runs.
     */
    private void servicesUpdate(Purchase purchase, Activity activity, String logTag, PurchaseListener purchaseListener) {
        String token;
        ArrayList productIds = new ArrayList();
        if (purchase.c.has("productIds")) {
            JSONArray productIdArray = purchase.c.optJSONArray("productIds");
            if (productIdArray != null) {
                for (int i = 0; i < productIdArray.length(); i++) {
                    productIds.add(productIdArray.optString(i));
                }
            }
        } else if (purchase.c.has("productId")) {
            productIds.add(purchase.c.optString("productId"));
        }
        Iterator productIterator = productIds.iterator();
        while (productIterator.hasNext()) {
            String product = (String) productIterator.next();
            // Objects.equals handles a null on either side. A repeated id just repeats the same
            // writes, and the callback check then sees the stored flag.
            if (Objects.equals(product, this.owner.productId)) {
                Function1<Boolean, Unit> callback = this.owner.premiumCallback;
                // only a purchase not yet recorded recreates the screen: a restore at every start
                // would loop
                if (callback != null && !this.owner.hasInAppPurchase(activity)) {
                    callback.invoke(Boolean.TRUE);
                }
                // The flag is written after the callback check so that the check sees the state
                // from before this purchase; writing it first would suppress the callback every
                // time.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("inApp", true).apply();
                // Both static fields are nulled on every match, including each restore at startup.
                NativeAdLoader.secondNativeAd = null;
                NativeAdLoader.firstNativeAd = null;
                Log.d(logTag, "handlePurchase: premium  " + product);
            }

        }
        // optBoolean defaults to true, so a purchase without an "acknowledged" key counts as
        // acknowledged and is skipped.
        if (purchase.c.optBoolean("acknowledged", true)) {
            return;
        }

        JSONObject purchaseJson = purchase.c;
        // The "token" key wins and "purchaseToken" is the fallback. With neither key the value is
        // the empty string, which the TextUtils.isEmpty branch below turns into a ready-made
        // result instead of a call.
        token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

        if (token == null) {

            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams acknowledgeParams = new AcknowledgePurchaseParams();
        acknowledgeParams.a = token;
        BillingResult result;
        BillingClientImpl billingClientImpl = (BillingClientImpl) owner.billingClient;
        // The branches are tested in order, and each one before the last picks a fixed g3.o_2
        // result. Only the last one hands the acknowledge task and a second callback to f with a
        // 30000 ms limit.
        if (!billingClientImpl.a()) {
            result = g3.o_2.k;
        } else if (TextUtils.isEmpty(acknowledgeParams.a)) {
            e7.i_2.f("BillingClient", "Please provide a valid purchase token.");
            result = g3.o_2.h;


        } else if (!billingClientImpl.k) {
            result = g3.o_2.b;

        } else {
            // a non-null future means the result arrives through the listener
            if (billingClientImpl.f(new g3.g_2(billingClientImpl, acknowledgeParams, purchaseListener), 30000L, new g3.h_2(purchaseListener), billingClientImpl.b()) != null) {
                return;
            }
            result = billingClientImpl.d();
        }

        // Every branch that doesn't return ends here with its chosen result.
        purchaseListener.logBillingResult(result);
    }

    /**
     * A null or empty list does nothing: no flow starts and launchAllowed is left as it was. The
     * BillingResult argument is not consulted.
     */
    public void handleSkuDetails(BillingResult result, List<SkuDetails> skuDetailsList) {

        BillingManager billingManager = this.owner;
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            Iterator it = skuDetailsList.iterator();

            while (it.hasNext()) {
                SkuDetails itemDetail = (SkuDetails) it.next();

                // Nothing removes entries here, so each call appends its details to whatever the
                // owner's list already holds.
                billingManager.skuDetailsList.add(itemDetail);
                String sku = itemDetail.getSku();
                // These fields are read from the detail's JSON only to be logged.
                String price = itemDetail.b.optString("price");
                String freeTrial = itemDetail.b.optString("freeTrialPeriod");
                String currencyCode = itemDetail.b.optString("price_currency_code");
                String description = itemDetail.b.optString("description");
                String subscriptionPeriod = itemDetail.b.optString("subscriptionPeriod");
                Log.d("itemDetail", "itemDetail sku->  " + sku);
                Log.d("itemDetail", "itemDetail price->  " + price);
                Log.d("itemDetail", "itemDetail freeTrail->  " + freeTrial);
                Log.d("itemDetail", "itemDetail description->  " + description);
                Log.d("itemDetail", "itemDetail currencyCode->  " + currencyCode);
                Log.d("itemDetail", "subscriptionPeriod->  " + subscriptionPeriod);

            }
            // Only the first detail is launched. For example, with two details both are logged and
            // stored, but detailsList holds one.
            SkuDetails skuDetails = skuDetailsList.get(0);
            ArrayList detailsList = new ArrayList();
            detailsList.add(skuDetails);
            boolean hasDetails = !detailsList.isEmpty();
            if (!hasDetails) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            if (!hasDetails) {
                throw null;
            }
            if (detailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // With the single entry above this block is skipped. With more entries it requires
            // every entry to share the first one's type and c() value, unless either type is
            // "play_pass_subs".
            if (detailsList.size() > 1) {
                SkuDetails firstDetails = (SkuDetails) detailsList.get(0);
                String type = firstDetails.getType();
                int typeCount = detailsList.size();
                for (int i = 0; i < typeCount; i++) {
                    SkuDetails otherDetails = (SkuDetails) detailsList.get(i);
                    if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs") && !type.equals(otherDetails.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }

                }
                String sku = firstDetails.c();

                int packageCount = detailsList.size();

                for (int i = 0; i < packageCount; i++) {
                    SkuDetails otherDetails = (SkuDetails) detailsList.get(i);
                    if (!type.equals("play_pass_subs") && !otherDetails.getType().equals("play_pass_subs") && !sku.equals(otherDetails.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams flowParams = new BillingFlowParams();
            // flowParams.a is true when the first detail's c() is non-empty; it counts as an extra
            // parameter in the support check below.
            flowParams.a = (hasDetails && !((SkuDetails) detailsList.get(0)).c().isEmpty());
            flowParams.b = null;
            flowParams.c = null;
            // Both tests read literal nulls, so both flags are false and the conflict check cannot
            // throw.
            boolean hasOldSkuInfo = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? false : true;
            boolean hasExternalTransactionId = true ^ TextUtils.isEmpty(null);
            if (hasOldSkuInfo && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // The update parameters carry no token and a mode of 0, so later neither
            // "prorationMode" nor "oldSkuPurchaseToken" goes into the Bundle.
            BillingFlowParams.b_2 updateParams = new BillingFlowParams.b_2();
            updateParams.a = null;
            updateParams.b = 0;
            flowParams.d = updateParams;
            // The flow gets its own copy of detailsList. flowParams.e is set to e7.b_2.t, and
            // whether that is empty decides the branch at the offer-details check.
            flowParams.f = new ArrayList<>(detailsList);
            flowParams.g = false;
            e7.h_2 listType = e7.t_2.q;
            flowParams.e = e7.b_2.t;
            BillingClientImpl billingClientImpl = (BillingClientImpl) billingManager.billingClient;
            Activity activity = billingManager.activity;

            BillingResult launchBillingFlowResponse;
            // leaving launchFinished skips reporting; leaving serviceDisconnected reports the disconnected result
            launchFinished:
            {
                reportResult:
                {
                    serviceDisconnected:
                    {
                        if (billingClientImpl.a()) {
                            ArrayList arrayList = new ArrayList();
                            arrayList.addAll(flowParams.f);
                            e7.t_2 subscriptionOfferDetails = flowParams.e;
                            Iterator detailsIterator = arrayList.iterator();
                            // Only the first detail and the first offer are used. With no detail
                            // the method throws a NullPointerException, either from requireNonNull
                            // or from throw null.
                            SkuDetails launchDetails = detailsIterator.hasNext() ? (SkuDetails) detailsIterator.next() : null;
                            e7.r_2 subscriptionOfferDetail = (e7.r_2) subscriptionOfferDetails.iterator();
                            BillingFlowParams.a_2 subscriptionOffer = subscriptionOfferDetail.hasNext() ? (BillingFlowParams.a_2) subscriptionOfferDetail.next() : null;
                            if (launchDetails == null) {
                                Objects.requireNonNull(subscriptionOffer);

                                throw null;
                            }
                            String sku = launchDetails.getSku();
                            String type = launchDetails.getType();

                            // Traced for this caller: b and c are null, d.b is 0 and g is false,
                            // so hasExtraParams equals flowParams.a, the non-empty c() check
                            // above.
                            boolean hasExtraParams = (flowParams.b != null || flowParams.c != null || flowParams.d.b != 0 || flowParams.a || flowParams.g) ? true : false;
                            // The checks run in order and the first one that fails picks the
                            // result. They use the client's h, j and o flags, then the emptiness
                            // of flowParams.e with the p flag; any failed check reaches
                            // reportResult.
                            if (type.equals("subs") && !billingClientImpl.h) {
                                e7.i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                launchBillingFlowResponse = g3.o_2.m;
                            } else if (hasExtraParams && !billingClientImpl.j) {
                                e7.i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                launchBillingFlowResponse = g3.o_2.g;
                            } else if (arrayList.size() > 1 && !billingClientImpl.o) {
                                e7.i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                launchBillingFlowResponse = g3.o_2.n;
                            } else if (subscriptionOfferDetails.isEmpty() || billingClientImpl.p) {
                                Callable alternate;
                                // With the client's j flag a full request Bundle is built and sent
                                // through g3.i_2; without it, g3.g_2 receives only the sku and the
                                // type.
                                if (billingClientImpl.j) {
                                    boolean pendingPurchasesFlag = billingClientImpl.k;
                                    boolean pendingPurchasesEnabled = billingClientImpl.q;
                                    boolean alternativeBilling = billingClientImpl.r;
                                    String libraryVersion = billingClientImpl.b;
                                    int loggerValue = e7.i_2.a;
                                    // offerId is the Bundle that gathers every launch extra below
                                    // and is passed to g3.i_2.
                                    Bundle offerId = new Bundle();
                                    offerId.putString("playBillingLibraryVersion", libraryVersion);
                                    if (flowParams.d.b != 0) {
                                        offerId.putInt("prorationMode", flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        offerId.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        offerId.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        offerId.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    // This test, and the ones below that read a literal null,
                                    // never pass, so those keys are never written.
                                    if (!TextUtils.isEmpty(null)) {
                                        offerId.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a)) {
                                        offerId.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        offerId.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        offerId.putString("originalExternalTransactionId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        offerId.putString("paymentsPurchaseParams", null);
                                    }
                                    // "enablePendingPurchases" is written only when both the
                                    // client's k and q flags are set.
                                    if (pendingPurchasesFlag && pendingPurchasesEnabled) {
                                        offerId.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        offerId.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // arrayList copies flowParams.f, so it holds the single
                                    // launched detail and the else branch below does not run for
                                    // this caller.
                                    if (!arrayList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<String>();

                                        ArrayList<String> offerIdTokens = new ArrayList<String>();
                                        ArrayList<String> offerIds = new ArrayList<String>();
                                        ArrayList<Integer> offerTypes = new ArrayList<Integer>();
                                        ArrayList<String> serializedDocIds = new ArrayList<String>();

                                        // Apart from skuDetailsTokens, which keeps only non-empty
                                        // tokens, each list gets one entry per detail, empty or
                                        // not, so it lines up with the details. The flags note
                                        // whether any entry is non-empty, and only then does that
                                        // list go into the Bundle.
                                        boolean paymentParamAdded = false, hasOfferId = false, hasOfferType = false, hasSerializedDocId = false;

                                        Iterator offerDetailsIterator = arrayList.iterator();
                                        int index;
                                        String offerIdToken;
                                        String skuDetailsToken;
                                        String offerId1;
                                        int offerType;
                                        String serializedDocId;
                                        while (offerDetailsIterator.hasNext()) {
                                            SkuDetails details = (SkuDetails) offerDetailsIterator.next();
                                            JSONObject detailsJson = details.b;
                                            if (!detailsJson.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsToken = details.b.optString("skuDetailsToken");
                                                skuDetailsTokens.add(skuDetailsToken);
                                            }

                                            // The "offerIdToken" key is preferred, and
                                            // "offer_id_token" is read only when the first is
                                            // empty or missing.
                                            offerIdToken = details.b.optString("offerIdToken").isEmpty() ? details.b.optString("offer_id_token") : details.b.optString("offerIdToken");

                                            offerId1 = details.b.optString("offer_id");
                                            offerType = details.b.optInt("offer_type");
                                            serializedDocId = details.b.optString("serializedDocid");


                                            offerIdTokens.add(offerIdToken);
                                            paymentParamAdded |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId1);
                                            hasOfferId |= !TextUtils.isEmpty(offerId1);
                                            offerTypes.add(offerType);
                                            // optInt gives 0 for a missing "offer_type", so 0
                                            // counts as no offer type.
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);


                                        }

                                        if (!skuDetailsTokens.isEmpty()) {
                                            offerId.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }

                                        if (paymentParamAdded) {
                                            offerId.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }

                                        if (hasOfferId) {
                                            offerId.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }

                                        if (hasOfferType) {
                                            offerId.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }

                                        if (hasSerializedDocId) {
                                            offerId.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }

                                        // The first detail is the main item and the rest go into
                                        // the additional lists. For example, three details give
                                        // two additional SKUs and types, taken from indices 1 and
                                        // 2.
                                        if (arrayList.size() > 1) {
                                            ArrayList<String> productId = new ArrayList<>(arrayList.size() - 1);
                                            ArrayList<String> skuTypeArr = new ArrayList<>(arrayList.size() - 1);

                                            for (index = 1; index < arrayList.size(); ++index) {
                                                productId.add(((SkuDetails) arrayList.get(index)).getSku());
                                                skuTypeArr.add(((SkuDetails) arrayList.get(index)).getType());
                                            }

                                            offerId.putStringArrayList("additionalSkus", productId);
                                            offerId.putStringArrayList("additionalSkuTypes", skuTypeArr);

                                        }
                                    } else {
                                        ArrayList<String> additionalSkus = new ArrayList<>(subscriptionOfferDetails.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(subscriptionOfferDetails.size() - 1);
                                        ArrayList<String> offerIdTokens = new ArrayList<>();

                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        if (subscriptionOfferDetails.size() > 0) {

                                            Objects.requireNonNull((BillingFlowParams.a_2) subscriptionOfferDetails.get(0));

                                            throw null;
                                        }

                                        offerId.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);

                                        if (!skuDetailsTokens.isEmpty()) {
                                            offerId.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }

                                        if (!serializedDocIds.isEmpty()) {
                                            offerId.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }

                                        if (!additionalSkus.isEmpty()) {
                                            offerId.putStringArrayList("additionalSkus", additionalSkus);
                                            offerId.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // A Bundle holding "SKU_OFFER_ID_TOKEN_LIST" needs the
                                    // client's m flag. Without it the launch stops, and the o_2.o
                                    // result is passed to the client at the end of reportResult.
                                    if (offerId.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.m) {
                                        launchBillingFlowResponse = g3.o_2.o;
                                        break reportResult;
                                    }

                                    boolean z9;
                                    // z9 records whether "skuPackageName" was written, and it
                                    // feeds the value chosen below.
                                    if (!TextUtils.isEmpty(launchDetails.c())) {
                                        offerId.putString("skuPackageName", launchDetails.c());
                                        z9 = true;
                                    } else {
                                        z9 = false;
                                        if (subscriptionOffer != null) {
                                            throw null;
                                        }
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        offerId.putString("accountName", null);
                                    }
                                    // PROXY_PACKAGE is read from the activity's own launch intent.
                                    // Its versionName is looked up through the package manager,
                                    // and "package not found" is written when the lookup throws
                                    // NameNotFoundException.
                                    Intent intent = activity.getIntent();
                                    String str11 = "package not found";
                                    if (intent == null) {
                                        e7.i_2.f("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        offerId.putString("proxyPackage", stringExtra);
                                        try {
                                            offerId.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException unused) {
                                            offerId.putString("proxyPackageVersion", (String) str11);
                                        }
                                    }
                                    // Trace: 17 when p is set and e is non-empty; otherwise 15
                                    // when n is set and z9 is true; otherwise 9 when k is set,
                                    // else 6. For example, p false, n true and "skuPackageName"
                                    // written gives 15.
                                    int newBilling = (!billingClientImpl.p || subscriptionOfferDetails.isEmpty()) ?
                                            (!billingClientImpl.n || !z9) ? (!billingClientImpl.k) ?  6 : 9 : 15 : 17;

                                    alternate = new g3.i_2(billingClientImpl, newBilling, sku, type, flowParams, offerId);
                                } else {
                                    alternate = new g3.g_2(billingClientImpl, sku, type);
                                }

                                // The task is submitted to f with a 5000 ms limit and the client's
                                // c, and get below waits the same 5000 ms, so a request that
                                // doesn't finish in time surfaces as a TimeoutException.
                                Future future = billingClientImpl.f(alternate, 5000L, null, billingClientImpl.c);


                                try {
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int launchBillingResultCode = e7.i_2.a(buyIntentBundle, "BillingClient");

                                    String debugMessage = e7.i_2.d(buyIntentBundle, "BillingClient");

                                    // A nonzero code read from the Bundle is copied into a new
                                    // result and passed to the client here. The break skips the
                                    // second report below, but the final check still sees the
                                    // code.
                                    if (launchBillingResultCode != 0) {
                                        e7.i_2.f("BillingClient", "Unable to buy item, Error response code: " + launchBillingResultCode);
                                        launchBillingFlowResponse = new BillingResult();
                                        launchBillingFlowResponse.a = launchBillingResultCode;
                                        launchBillingFlowResponse.b = debugMessage;
                                        billingClientImpl.c(launchBillingFlowResponse);
                                        break launchFinished;
                                    }

                                    // The PendingIntent stored under "BUY_INTENT" is handed to
                                    // ProxyBillingActivity, which the calling activity starts.
                                    Intent intent2 = new Intent(activity, ProxyBillingActivity.class);
                                    intent2.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(intent2);

                                } catch (TimeoutException | CancellationException e) {


                                    // A timeout or cancellation picks the o_2.l result and leaves
                                    // reportResult, so the client receives it at the end of that
                                    // block.
                                    e7.i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    launchBillingFlowResponse = g3.o_2.l;
                                    break reportResult;


                                } catch (Exception e) {
                                    // Any other failure leaves serviceDisconnected, so the o_2.k
                                    // result set right after it is passed to the client instead.
                                    e7.i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    break serviceDisconnected;


                                }

                                // After the activity starts, the o_2.j result is kept for the
                                // final check but is not passed to the client.
                                launchBillingFlowResponse = g3.o_2.j;
                                break launchFinished;
                            } else {
                                e7.i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                launchBillingFlowResponse = g3.o_2.p;
                            }
                            break reportResult;
                        }
                    }
                    launchBillingFlowResponse = g3.o_2.k;
                }
                // Each path that leaves reportResult or serviceDisconnected passes its result to
                // the client here exactly once.
                billingClientImpl.c(launchBillingFlowResponse);
            }
            // This runs on every path, reported or not. A nonzero code clears launchAllowed, and
            // this method never sets it back.
            if (launchBillingFlowResponse.a != 0) {
                Log.d(billingManager.logTag, "Please try Again Later1");
                billingManager.launchAllowed = false;
            }
        }
    }
}
