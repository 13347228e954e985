// Stand-in for Play Billing's client (obfuscated g3.BillingClientImpl) with the store behind it: it connects,
// owns nothing and answers every buy intent BILLING_UNAVAILABLE. Only a test may give it purchases (ownedForTest).
package g3;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.billing.PurchaseListener;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClientImpl extends BillingClient {
    /**
     * The in-app purchases the store holds for the user: only tests add to it, the app never does.
     */
    public static final List<Purchase> ownedForTest = new CopyOnWriteArrayList<>();

    public String b = "5.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public boolean h, j, k, m, n, o, p, q, r;
    private final PurchaseListener purchasesListener;
    private final ThreadPoolExecutor pool = new ThreadPoolExecutor(e7.i_2.a, e7.i_2.a, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean connected;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchaseListener purchasesListener) {
        this.q = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.purchasesListener = purchasesListener;
        pool.allowCoreThreadTimeOut(true);
    }

    /**
     * Binds to the store; once bound (on the main thread), the store's features are known and
     * onReady runs.
     */
    public void startConnection(Runnable onReady) {
        c.post(() -> {
            h = j = k = m = n = o = p = true;
            connected = true;
            onReady.run();
        });
    }

    public boolean a() {
        return connected;
    }

    /**
     * The handler of the calling thread, or the main one where the thread has no looper.
     */
    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? c : new Handler(looper);
    }

    /**
     * Reports a purchase flow's result to the purchases listener on the main thread.
     */
    public void c(BillingResult result) {
        c.post(() -> purchasesListener.handleOldPurchases(result, null));
    }

    /**
     * The result of a request the pool would not take.
     */
    public BillingResult d() {
        return connected ? o_2.of(6, "The request was rejected.") : o_2.k;
    }

    /**
     * Runs the request on the pool; past timeout (on handler) it is cancelled and onTimeout runs.
     * Null if refused.
     */
    public Future f(Callable callable, long timeout, Runnable onTimeout, Handler handler) {
        try {
            Future future = pool.submit(callable);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    e7.i_2.f("BillingClient", "Request timed out and was cancelled.");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeout * 0.95d));
            return future;
        } catch (RuntimeException ex) {
            e7.i_2.g("BillingClient", "Request could not be run.", ex);
            return null;
        }
    }

    /**
     * Hands the owned purchases of the type to listener.handleOldPurchases on the main thread.
     */
    public void queryPurchasesAsync(String type, PurchaseListener listener) {
        Callable<Object> query = () -> {
            List<Purchase> owned = "inapp".equals(type) ? new ArrayList<>(ownedForTest) : new ArrayList<>();
            c.post(() -> listener.handleOldPurchases(o_2.j, owned));
            return null;
        };
        if (f(query, 30000L, () -> listener.handleOldPurchases(o_2.l, null), c) == null) {
            listener.handleOldPurchases(d(), null);
        }
    }

    /**
     * Hands the store's details of the product to listener.handleSkuDetails on the main thread.
     */
    public void querySkuDetailsAsync(String sku, String type, PurchaseListener listener) {
        Callable<Object> query = () -> {
            List<SkuDetails> details = new ArrayList<>();
            details.add(new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("packageName", e.getPackageName()).toString()));
            c.post(() -> listener.handleSkuDetails(o_2.j, details));
            return null;
        };
        if (f(query, 30000L, () -> listener.handleSkuDetails(o_2.l, null), c) == null) {
            listener.handleSkuDetails(d(), null);
        }
    }

    /**
     * The store's answer to a buy intent: billing is unavailable here.
     */
    Bundle buyIntent(int apiVersion, String sku, String type, Bundle extras) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 3);
        answer.putString("DEBUG_MESSAGE", "Billing is unavailable on this device.");
        return answer;
    }

    /**
     * The store's answer to acknowledging the purchase with the token.
     */
    Bundle acknowledge(String token) throws JSONException {
        Bundle answer = new Bundle();
        for (Purchase purchase : ownedForTest) {
            if (token.equals(purchase.c.optString("token", purchase.c.optString("purchaseToken")))) {
                purchase.c.put("acknowledged", true);
                answer.putInt("RESPONSE_CODE", 0);
                return answer;
            }
        }
        answer.putInt("RESPONSE_CODE", 8);
        answer.putString("DEBUG_MESSAGE", "The item is not owned.");
        return answer;
    }
}
