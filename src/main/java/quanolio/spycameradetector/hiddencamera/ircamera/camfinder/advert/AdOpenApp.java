/*
 * Loads and shows an app-open ad when the whole app comes to the foreground. Activity callbacks
 * keep currentActivity on the latest started or resumed activity, and the process ON_START event
 * either shows the cached ad over it or starts a load. The load callback stores the ad and its
 * load time, so a freshly loaded ad is first shown on a later foreground event. A true "inApp"
 * preference blocks both loading and showing.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.advert;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ads.nativead.AppOpenCallback;
import ads.nativead.Ads;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.LauncherActivity;

import java.util.Date;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdOpenApp implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by all instances; while true, onStart loads instead of showing.
     */
    public static boolean adShowing = false;

    public String adUnitId;

    public AppOpenAd appOpenAd;

    public Activity currentActivity;

    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load, read by isAdAvailable to expire the ad.
     */
    public long loadTimeMillis;

    public Activity splashActivity;

    public final Application application;

    public AdOpenApp(Application application) {
        this.application = application;
    }

    public final void loadAd() {
        // Returns early only when an unexpired ad is held and "inApp" is true. With the flag
        // false, a new load starts even though a usable ad is cached.
        if (isAdAvailable() && PreferenceManager.getDefaultSharedPreferences(application).getBoolean("inApp", false)) {
            return;
        }
        // Each call replaces the callback. A failed load is ignored, so any earlier ad stays in
        // place.
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void onAdLoaded(Object loadedAd) {
                AdOpenApp.this.appOpenAd = (AppOpenAd) loadedAd;
                AdOpenApp.this.loadTimeMillis = new Date().getTime();
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only an empty ID is replaced by the fixed one; null is passed on unchanged.
        if ("".equals(this.adUnitId)) {
            this.adUnitId = "ca-app-pub-3940256099942544/3419835294";
        }
        // Loading also needs Ads.adAppOpen to be true.
        if (!PreferenceManager.getDefaultSharedPreferences(application).getBoolean("inApp", false) && Ads.adAppOpen) {
            String str = this.adUnitId;
            AppOpenAd.AppOpenAdLoadCallback callback = this.loadCallback;
            if (callback == null) {
                return;
            }
            AppOpenAd.load(application, str, adRequest, 1, callback);
        }
    }

    // A loaded ad counts as usable for four hours.
    public final boolean isAdAvailable() {
        return this.appOpenAd != null && new Date().getTime() - this.loadTimeMillis < 14400000L;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        // Cleared whichever activity is destroyed, so onStart may then find none and skip showing.
        this.currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        String message;
        // If an ad is showing, or none is usable, onStart falls back to loadAd, which makes its
        // own checks on the flag and the cached ad.
        if (adShowing || !isAdAvailable()) {
            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");
        AppOpenCallback appOpenCallback = new AppOpenCallback(this);
        // A new instance made only so its class can be compared below.
        this.splashActivity = new LauncherActivity();
        Activity current = this.currentActivity;
        // A null activity yields the string "null", which never matches the launcher class string,
        // so the check below passes.
        String valueOf = String.valueOf(current == null ? null : current.getClass());
        Activity activity = this.splashActivity;
        // No ad while the launcher screen is in front.
        if (kotlin.text.StringsKt.equals(valueOf, String.valueOf(activity == null ? null : activity.getClass()), true)) {
            message = "    N/A";
        } else if (!Ads.adAppOpen || PreferenceManager.getDefaultSharedPreferences(application).getBoolean("inApp", false)) {
            message = "    N/A";
        } else {
            AppOpenAd ad = this.appOpenAd;
            if (ad != null) {
                Activity activity2 = this.currentActivity;
                if (activity2 == null) {
                    // With no current activity, it returns before attaching the callback or
                    // logging anything.
                    return;
                } else {
                    ad.show(activity2);
                }
            }
            // The content callback is attached after show has been called on the same ad.
            AppOpenAd adForCallback = this.appOpenAd;
            if (adForCallback != null) {
                adForCallback.setFullScreenContentCallback(appOpenCallback);
            }
            message = " cr   " + valueOf;
        }
        Log.d("NoOpenAd", message);
    }
}
