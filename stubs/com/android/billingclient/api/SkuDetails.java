// Stand-in for Play Billing's SkuDetails: the store's record of one product.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    /**
     * The package the product is sold for.
     */
    public String c() {
        return b.optString("packageName");
    }
}
