/*
 * Shows a splash screen while it sets up the shared Ads object and the mobile ads SDK once per
 * process, starts a remote config fetch, and begins loading an app open ad when the device has a
 * network and no in-app purchase is found. A coroutine tied to the activity lifecycle waits seven
 * seconds, then opens MainActivity or IntroActivity depending on the PRIVACY preference, finishes
 * this activity, and shows the app open ad if one has loaded by then. The load and show steps
 * share AppOpenManager's static isLoading and isShowing flags with any other code that uses that
 * class.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.coroutineScope

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.IntroActivity
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import ads.nativead.Ads
import ads.ActionRunner
import ads.nativead.AppOpenLoadCallback
import ads.nativead.AppOpenManager
import ads.nativead.AppOpenShowCallback
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.databinding.ActivityLauncherBinding

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import base.BaseAppCompatActivity
import app.billing.BillingManager
import consent.ConsentListener
import logging.EventLogger
import storage.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * prefs and ads are lateinit and are assigned in onCreate, so nothing may read them before
 * onCreate runs.
 */
class LauncherActivity : BaseAppCompatActivity(), ConsentListener {
    lateinit var prefs: PrefsStore
    @JvmField var remoteConfig: FirebaseRemoteConfig? = null
    lateinit var ads: Ads
    /**
     * Kept in a field so the delayed coroutine can reach the same manager that was handed to the
     * load callback; it is null until onCreate assigns it.
     */
    private var appOpenAdManager: AppOpenManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.log("LauncherActivity_onCreate", "LauncherActivity_onCreate")
        setContentView(ActivityLauncherBinding.inflate(layoutInflater).root)

        // Ads.cachedInstance works as a once-per-process guard: only a launch that finds it null
        // runs SDK initialization and test device setup, and later launches reuse the cached
        // object.
        if (Ads.cachedInstance == null) {
            Ads.cachedInstance = Ads.instance
            // for test devices
            try {
                // initialize mobile ads sdk.
                MobileAds.initialize(applicationContext) {}
                // for mark test device(s).
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder()
                        .setTestDeviceIds(
                            listOf(
                                "C67DCEDE4E85698ED99EFDFF5548FF02",
                                "9AB8C4AC6EF5FCB2641671887582A34D",
                                "BF5A0F61BC4DBC9B6CF8FE8514DB7B8A",
                                "BF5A0F61BC4DBC9B6CF8FE8514DB7B8A",
                            )
                        )
                        .build()
                )
            } catch (e: Exception) {
                // A failure during SDK setup is only printed, so startup and navigation continue
                // without it.
                e.printStackTrace()
            }
            Log.d("adsInit", "   AdsClass")
        }
        // Read after the guard, so every launch in the process uses the same shared object.
        ads = Ads.cachedInstance as Ads
        prefs = PrefsStore(this)

        EventLogger.log("LauncherActivity_remoteConfig", "LauncherActivity_remoteConfig->funCalled")
        //fetch all configs here
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // With 720 seconds (12 minutes), a fetchAndActivate sooner than that after the last
        // successful fetch is served from cached values instead of the server.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(720)
            .build()
        remoteConfig?.setConfigSettingsAsync(configSettings)
        // These bundled defaults are what the app reads until a fetch succeeds and activates newer
        // values.
        remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
        // Both listeners are bound to this activity: the first only logs the result, ActionRunner then
        // sets the ad flags and preloads the native ads. Navigation below never waits for the fetch.
        remoteConfig?.fetchAndActivate()?.addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                EventLogger.log(
                    "LauncherActivity_remoteConfig",
                    "LauncherActivity_remoteConfig->fetchSuccesfull"
                )

            } else {
                EventLogger.log(
                    "LauncherActivity_remoteConfig",
                    "LauncherActivity_remoteConfig->fetchFailed"
                )

            }
        }?.addOnCompleteListener(this, ActionRunner(this) as OnCompleteListener<Boolean>)

        // A new manager is created on each launch, so isAdAvailable only reflects ads loaded
        // through this instance, while isLoading is shared across instances.
        val openAdManager = AppOpenManager()
        appOpenAdManager = openAdManager
        val BuildConfig_ID_AD_APP_OPEN = getString(R.string.id_ad_app_open)
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // On Q and newer, the network counts as available when the active network has a wifi,
        // cellular or ethernet transport; older versions fall back to
        // activeNetworkInfo.isConnected.
        val isNetworkAvailable: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val n = connectivityManager.activeNetwork
            val nc = connectivityManager.getNetworkCapabilities(n)
            //It will check for wifi, cellular and ethernet network
            nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        } else {
            val netInfo = connectivityManager.activeNetworkInfo
            netInfo != null && netInfo.isConnected
        }

        // When the device is offline or a purchase is found, no load starts, so the show step
        // later finds no ad and only logs the completion event.
        if (isNetworkAvailable && !BillingManager(this, null).hasInAppPurchase(this)) {
            // for show ad-open only
            if (!AppOpenManager.isLoading && !openAdManager.isAdAvailable()) {
                // Set before the request so that another launch in the same process does not start
                // a second load while this one is pending.
                AppOpenManager.isLoading = true
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    this, BuildConfig_ID_AD_APP_OPEN, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, AppOpenLoadCallback(openAdManager)
                )
            }
        } else {
            Log.d("AppOpenAd", "onAdFailedToLoad: check all conditions")
        }
        //jump scree to next
        lifecycle.coroutineScope.launchWhenCreated {

            withContext(Dispatchers.IO) {
                // The seven-second wait is the splash time; if the activity is destroyed first,
                // the lifecycle scope cancels the coroutine and no navigation happens.
                delay(7000)
            }

            //Loging for next Screen
            try {
                // PRIVACY defaults to false, so a fresh install goes to IntroActivity and later
                // launches go to MainActivity once the flag is stored as true.
                if (prefs.getBoolean("PRIVACY", false)) {
                    startActivity(Intent(this@LauncherActivity, MainActivity::class.java))
                    EventLogger.log(
                        "LauncherActivity_TO_MainActivity",
                        "LauncherActivity_TO_MainActivity"
                    )
                } else {
                    startActivity(Intent(this@LauncherActivity, IntroActivity::class.java))
                    EventLogger.log(
                        "LauncherActivity_TO_IntroActivity",
                        "LauncherActivity_TO_IntroActivity"
                    )
                }
                // finish runs before the ad step, so an ad shown below is hosted by an activity
                // that is already finishing while the next screen opens.
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The field is copied to a local so the null check also covers its use inside the
            // branches below.
            val manager = appOpenAdManager
            if (manager != null) {
                val listener = object : AppOpenManager.DismissListener {
                    override fun onDismiss() {
                        EventLogger.log(
                            "appOpenAd_onShowAdComplete",
                            "appOpenAd_onShowAdComplete"
                        )
                    }
                }
                // isShowing is static, so a show already in progress from any instance blocks a
                // second one.
                if (AppOpenManager.isShowing) {
                    Log.d("AppOpenAd", "The app open ad is already showing.")
                } else if (!manager.isAdAvailable()) {
                    Log.d("AppOpenAd", "The app open ad is not ready yet.")
                    // Calling the listener directly logs the same completion event that a
                    // dismissed ad would log, so each launch records it exactly once.
                    listener.onDismiss()
                } else {
                    Log.d("AppOpenAd", "Will show ad.")
                    manager.appOpenAd!!.fullScreenContentCallback =
                        AppOpenShowCallback(manager, listener)
                    // The static flag is raised before show so that any other check made during
                    // the display sees it; AppOpenShowCallback receives the manager and listener
                    // to handle the end of the ad.
                    AppOpenManager.isShowing = true
                    manager.appOpenAd!!.show(this@LauncherActivity)
                }
            }
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onResume() {
        super.onResume()
        // Only logs; navigation depends solely on the coroutine started in onCreate.
        EventLogger.log("LauncherActivity_onResume", "LauncherActivity_onResume")
    }
}
