/*
 * Sets up the mobile ads client once, with a request configuration listing test device ids. It
 * also hands out lazily filled singletons for the fullscreen and native ad loaders and checks
 * whether a usable network transport is active. State lives in the companion: cachedInstance gates
 * the setup, and the ad switch fields hold on/off values for each placement. initialize works on
 * and returns the companion instance whichever Ads object it is called on.
 */
package ads.nativead

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import ads.AdLoader
import com.google.android.gms.ads.RequestConfiguration
import java.util.Objects

class Ads {

    fun initialize(mContext: Activity):Ads{
        // cachedInstance is assigned before the try block, so a setup that throws is not retried
        // by later calls.
        if(cachedInstance==null){
            cachedInstance = instance
            try {
                com.google.android.gms.ads.internal.client.AdsClient.getInstance().initialize(mContext.applicationContext, null, NoopInitListener.INSTANCE)
                val testDeviceIds = listOf( "C61A0E61DA35A2B5431DFC9E7444BF3B",
                    "9AB8C4AC6EF5FCB2641671887582A34D",
                    "BF5A0F61BC4DBC9B6CF8FE8514DB7B8A",
                    "BF5A0F61BC4DBC9B6CF8FE8514DB7B8A")

                val testDeviceIdList = ArrayList<String>()
                testDeviceIdList.clear()
                testDeviceIdList.addAll(testDeviceIds)
                val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIdList).build()
                // swaps in the request configuration holding the test device ids
                val adsClient = com.google.android.gms.ads.internal.client.AdsClient.getInstance()
                // The swap is done under adsClient.lock so it cannot interleave with other code
                // synchronized on that object.
                synchronized(adsClient.lock) {
                    val previousConfiguration = adsClient.requestConfiguration
                    adsClient.requestConfiguration = configuration
                    // If no earlier configuration was stored while a settings service exists,
                    // requireNonNull throws after the new configuration is already in place, and
                    // the catch below only prints it.
                    if (adsClient.settingsService != null) {
                        Objects.requireNonNull(previousConfiguration)
                    }
                }
            }catch (e: Exception){
                // Any setup exception is printed and swallowed, so the method still logs and
                // returns the instance.
                e.printStackTrace()
            }
            Log.d("adsInit", "   AdsClass")
        }
        return cachedInstance as Ads
    }

    fun getFullScreenAds(): AdLoader {
        // The slot is filled from AdLoader.instance only while it is null, and the cast below
        // throws if it is still null after that.
        if (AdLoader.fullscreen == null) {
            AdLoader.fullscreen = AdLoader.instance;
            Log.d("adsInit", "   FullScreenAdsClass")
        }
        return AdLoader.fullscreen as AdLoader;
    }

    fun getNativeAds(): NativeAdLoader {
        // Follows the same pattern as getFullScreenAds, using NativeAdLoader.loader.
        if (NativeAdLoader.nativeAds == null) {
            NativeAdLoader.nativeAds = NativeAdLoader.loader;
            Log.d("adsInit", "   NativeClass")
        }
        return NativeAdLoader.nativeAds as NativeAdLoader
    }


    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On Q and above, a null capabilities result falls through to false, as does a network
        // whose only transport is something else, such as Bluetooth. A matching transport does not
        // show that the internet is actually reachable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true
                }
            }
        } else {
            // Older releases rely on the deprecated NetworkInfo, which is why the deprecation
            // warning is suppressed.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    companion object{

        /**
         * All eight InitFlag fields start true, and none of them is read or written in this class.
         */
        var InitFlagI = true
        var InitFlagC = true
        var InitFlagE = true
        var InitFlagD = true
        var InitFlagG = true
        var InitFlagH = true
        var InitFlagB = true
        var InitFlagF = true
        @JvmField
        val instance = Ads()
        /**
         * Stays null until initialize or the launcher first runs.
         */
        var cachedInstance: Ads? = null

        // The remote-config ad switches, set at launch (ActionRunner) and read by the screens.
        @JvmField var adAppOpen = true
        @JvmField var adFullscreenObjectDetector = true
        @JvmField var adFullscreenMetalDetector = true
        @JvmField var adNativePrivacyPolicy = true
        @JvmField var adNativeMainScreen = true
        @JvmField var adNativeMetalDetector = true
        @JvmField var adNativeRadiationDetector = true
        @JvmField var adNativeTipsAndTricks = true
    }
}
