// Stand-in for Google Mobile Ads' MobileAds: hands on to the SDK's internal client.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.client.b_2;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        b_2.b().c(context, null, listener);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        b_2 client = b_2.b();
        synchronized (client.e) {
            client.g = configuration;
        }
    }
}
