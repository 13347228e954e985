// Stand-in for Play Billing's buy-intent request with extra parameters (obfuscated g3.i_2).
package g3;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i_2 implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final String sku;
    private final String type;
    private final Bundle extras;

    /**
     * The flow params are ignored, and the call reaches only the local store, which answers code 3
     * instead of asking Google Play.
     */
    public i_2(BillingClientImpl client, int apiVersion, String sku, String type, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(apiVersion, sku, type, extras);
    }
}
