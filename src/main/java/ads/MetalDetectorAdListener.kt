package ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MetalDetector
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.nativead.NativeAdLoader
import logging.EventLogger
import listeners.NativeAdListener

/**
 * Shows a native ad in nativeListeners. When the ad is validated or fails to load, both
 * adListeners and nativeListeners are hidden.
 */
class MetalDetectorAdListener(private val detector: MetalDetector):NativeAdListener {
    override fun onAdError(loadAdError: LoadAdError) {

    }

    override fun onValidated(string: String?) {
        EventLogger.log("MetalDetector_nativeAdValidate","MetalDetector_nativeAdValidate")
        (detector.binding.adListeners as View).visibility=View.GONE
        (detector.binding.nativeListeners as View).visibility=View.GONE
    }
    override fun onLoadFailed(l: LoadAdError?) {
        EventLogger.log("MetalDetector_nativeAdFailed","MetalDetector_nativeAdFailed")
        (detector.binding.adListeners as View).visibility=View.GONE
        (detector.binding.nativeListeners as View).visibility=View.GONE
    }
    @SuppressLint("InflateParams")
    override fun onLoaded(nativeAd: NativeAd?) {
        EventLogger.log("MetalDetector_nativeAdLoaded","MetalDetector_nativeAdLoaded")
        // Inflated without a parent and attached to nativeListeners below. A null ad returns here,
        // before any visibility changes.
        val adView = detector.layoutInflater.inflate(R.layout.native_ads_main, null) as NativeAdView
        NativeAdLoader.populateAdView(nativeAd?:return,adView)
        (detector.binding.nativeListeners as View).visibility=View.VISIBLE
        (detector.binding.adListeners as View).visibility=View.GONE
        // Cleared first so nativeListeners holds a single ad view even if onLoaded fires more than
        // once.
        (detector.binding.nativeListeners as ViewGroup).removeAllViews()
        (detector.binding.nativeListeners as ViewGroup).addView(adView)
    }
    override fun onAdReady(nativeAd: NativeAd?) {

    }
    override fun onAdMessage(string: String) {

    }

}
