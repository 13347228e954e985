// Stand-in for Play Billing's acknowledge and buy-intent requests (obfuscated g3.g_2), run on the client's pool.
package g3;

import android.os.Bundle;

import app.billing.PurchaseListener;

import java.util.concurrent.Callable;

public final class g_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final PurchaseListener listener;
    private final String sku;
    private final String type;

    /**
     * Acknowledges a purchase; the store's answer reaches listener.logBillingResult on the main
     * thread.
     */
    public g_2(BillingClientImpl client, AcknowledgePurchaseParams params, PurchaseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.sku = null;
        this.type = null;
    }

    /**
     * Asks the store for a buy intent without extra parameters.
     */
    public g_2(BillingClientImpl client, String sku, String type) {
        this.client = client;
        this.params = null;
        this.listener = null;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() throws Exception {
        if (params == null) {
            return client.buyIntent(3, sku, type, null);
        }
        Bundle answer = client.acknowledge(params.a);
        BillingResult result = new BillingResult();
        result.a = e7.i_2.a(answer, "BillingClient");
        result.b = e7.i_2.d(answer, "BillingClient");
        client.c.post(() -> listener.logBillingResult(result));
        return answer;
    }
}
