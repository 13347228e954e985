package ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.nativead.NativeAdLoader
import logging.EventLogger
import listeners.NativeAdListener

/**
 * Shows a native ad in the main screen's camera container. When the ad is validated or fails to
 * load, both the placeholder and the ad frame are hidden.
 */
class MainActivityAdListener(private val activity: MainActivity):NativeAdListener {
    override fun onAdError(loadAdError: LoadAdError) {

    }

    override fun onValidated(string: String?) {
        EventLogger.log("MainActivity_nativeAdValidate","MainActivity_nativeAdValidated")
        (activity.binding.controller.contextHolder as View).visibility=View.GONE
        (activity.binding.controller.versionInfo as ViewGroup).visibility=View.GONE
    }
    override fun onLoadFailed(l: LoadAdError?) {
        EventLogger.log("MainActivity_nativeAdFailed","MainActivity_nativeAdFailed")
        (activity.binding.controller.contextHolder as View).visibility=View.GONE
        (activity.binding.controller.versionInfo as ViewGroup).visibility=View.GONE
    }
    @SuppressLint("InflateParams")
    override fun onLoaded(nativeAd: NativeAd?) {
        EventLogger.log("MainActivity_nativeAdLoaded","MainActivity_nativeAdLoaded")
        // Inflated without a parent and attached to the ad frame below. A null ad returns here,
        // before any visibility changes.
        val adView = activity.layoutInflater.inflate(R.layout.native_ads_main, null) as NativeAdView
        NativeAdLoader.populateAdView(nativeAd?:return,adView)
        (activity.binding.controller.versionInfo as ViewGroup).visibility=View.VISIBLE
        (activity.binding.controller.contextHolder as View).visibility=View.GONE
        // Cleared first so the ad frame holds a single ad view even if onLoaded fires more than
        // once.
        (activity.binding.controller.versionInfo as ViewGroup).removeAllViews()
        (activity.binding.controller.versionInfo as ViewGroup).addView(adView)
    }
    override fun onAdReady(nativeAd: NativeAd?) {

    }
    override fun onAdMessage(string: String) {

    }

}
