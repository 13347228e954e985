// Stand-in for Play Billing's ProxyBillingActivity: sends the store's BUY_INTENT and closes.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

/**
 * Finishes at once; Play Billing's version waits for the purchase result and relays it.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            if (buyIntent != null) {
                buyIntent.send();
            }
        } catch (PendingIntent.CanceledException e) {
            Log.w("BillingClient", "Buy intent was cancelled", e);
        }
        finish();
    }
}
