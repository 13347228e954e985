// Stand-in for Google Mobile Ads' MobileAds: hands on to the SDK's internal client.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.AdsClient;

/**
 * initialize only keeps the application context and posts completion; no mediation adapters start.
 */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdsClient.getInstance().initialize(context, null, listener);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        AdsClient client = AdsClient.getInstance();
        synchronized (client.lock) {
            client.requestConfiguration = configuration;
        }
    }
}
