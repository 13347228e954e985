/*
 * Shows a native ad in the radiation detector screen's overlay, in place of titleView. onLoaded
 * fills a native_ads_main view through NativeAdLoader.populateAdView and swaps it into overlay.
 * onValidated and onLoadFailed hide both titleView and overlay, and onAdError, onAdReady and
 * onAdMessage do nothing.
 */
package ads

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.RadiationDetector
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import ads.nativead.NativeAdLoader
import logging.EventLogger
import listeners.NativeAdListener

class RadiationDetectorAdListener(private val detector: RadiationDetector):NativeAdListener {
    override fun onAdError(loadAdError: LoadAdError) {

    }

    /**
     * Hides the same views as a load failure, and both become GONE, so the area collapses.
     */
    override fun onValidated(string: String?) {
        EventLogger.log("RadiationDetector_nativeAdValidate","RadiationDetector_nativeAdValidate")
        (detector.binding.titleView as View).visibility=View.GONE
        (detector.binding.overlay as View).visibility=View.GONE

    }
    override fun onLoadFailed(l: LoadAdError?) {
        EventLogger.log("RadiationDetector_nativeAdFailed","RadiationDetector_nativeAdFailed")
        (detector.binding.titleView as View).visibility=View.GONE
        (detector.binding.overlay as View).visibility=View.GONE
    }
    @SuppressLint("InflateParams")
    override fun onLoaded(nativeAd: NativeAd?) {
        EventLogger.log("RadiationDetector_nativeAdLoaded","RadiationDetector_nativeAdLoaded")
        // Inflated with no parent and attached to overlay below; a null ad returns on the next
        // line before any visibility change.
        val adView = detector.layoutInflater.inflate(R.layout.native_ads_main, null) as NativeAdView
        NativeAdLoader.populateAdView(nativeAd?:return,adView)
        (detector.binding.overlay as View).visibility=View.VISIBLE
        (detector.binding.titleView as View).visibility=View.GONE
        (detector.binding.overlay as ViewGroup).removeAllViews()
        (detector.binding.overlay as ViewGroup).addView(adView)
    }
    override fun onAdReady(nativeAd: NativeAd?) {

    }
    override fun onAdMessage(string: String) {

    }
}
