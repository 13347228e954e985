// Stand-in for the Google Mobile Ads SDK's internal client singleton (the SDK's state behind MobileAds).
package com.google.android.gms.ads.internal.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsClient {
    private static final AdsClient INSTANCE = new AdsClient();

    /**
     * Lock for the request configuration.
     */
    public final Object lock = new Object();
    /**
     * The settings service; the stand-in runs none.
     */
    public Object settingsService;
    /**
     * The current request configuration.
     */
    public RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    /**
     * The application context once initialised.
     */
    public Context context;

    public static AdsClient getInstance() {
        return INSTANCE;
    }

    /**
     * Initialises the SDK once and reports completion on the main looper.
     */
    public void initialize(Context context, String applicationId, OnInitializationCompleteListener listener) {
        synchronized (lock) {
            if (this.context == null) {
                this.context = context.getApplicationContext();
            }
        }
        if (listener != null) {
            post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
        }
    }

    /**
     * Ad loads and shows answer on the main looper, as the SDK's do.
     */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * The stand-in's rule for a load: an empty ad unit id is an invalid request.
     */
    public static LoadAdError loadError(String adUnitId) {
        return adUnitId == null || adUnitId.isEmpty() ? new LoadAdError(1, "Invalid ad unit id") : null;
    }
}
