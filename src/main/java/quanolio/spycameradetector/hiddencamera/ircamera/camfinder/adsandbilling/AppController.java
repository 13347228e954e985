/*
 * Sets up ads once when the process starts. It initialises the ads client, then registers one
 * AdOpenApp for activity lifecycle callbacks and as a process-lifecycle observer, so the app-open
 * ad can track the current activity and react to foreground events.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.adsandbilling;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ProcessLifecycleOwner;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.advert.AdOpenApp;

import com.google.android.gms.ads.internal.client.AdsClient;

public final class AppController extends Application {
    @Override // android.app.Application
    public void onCreate() {
        SharedPreferences sharedPreferences;
        super.onCreate();
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        AdsClient.getInstance().initialize(this, null, null);
        // The app-open ad shown when the app comes back to the foreground.
        AdOpenApp adOpenApp = new AdOpenApp(this);
        // Set before the observer is registered, so a load started by the first foreground event
        // already uses it.
        adOpenApp.adUnitId = getString(R.string.id_ad_app_open);
        registerActivityLifecycleCallbacks(adOpenApp);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(adOpenApp);
    }
}
