/*
 * Reacts to native ad callbacks for the TipsAndTricks screen by logging one event per outcome and
 * toggling the binding's adPlaceholder and adContainer. A loaded ad is inflated into a
 * NativeAdView, filled by NativeAdLoader.populateAdView and swapped into the container. Validation
 * or load failure hides both views, and the other three callbacks do nothing.
 */
package ads

import android.annotation.SuppressLint
import android.view.View
import ads.nativead.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.TipsAndTricks
import com.google.android.gms.ads.nativead.NativeAdView
import listeners.NativeAdListener
import logging.EventLogger
import com.google.android.gms.ads.LoadAdError

class TipsAndTricksAdListener(private val tipsAndTricks: TipsAndTricks) : NativeAdListener {
    override fun onValidated(value: String?) {
        EventLogger.log("TipsAndTricks_nativeAdValidate","TipsAndTricks_nativeAdValidate")
        tipsAndTricks.binding.adPlaceholder.visibility = View.GONE
        tipsAndTricks.binding.adContainer.visibility = View.GONE
    }

    override fun onLoadFailed(loadAdError: LoadAdError?) {

        EventLogger.log("TipsAndTricks_nativeAdFailed","TipsAndTricks_nativeAdFailed")
        tipsAndTricks.binding.adPlaceholder.visibility = View.GONE
        tipsAndTricks.binding.adContainer.visibility = View.GONE
    }

    override fun onAdMessage(string: String) {
    }

    @SuppressLint("InflateParams")
    override fun onLoaded(nativeAd: NativeAd?) {
        EventLogger.log("TipsAndTricks_nativeAdLoaded","TipsAndTricks_nativeAdLoaded")
        val nativeAdView = tipsAndTricks.layoutInflater.inflate(R.layout.native_ads_main, null) as NativeAdView
        // A null ad returns here after inflating, so the new view is discarded and both views keep
        // whatever visibility they had.
        NativeAdLoader.populateAdView(nativeAd ?: return, nativeAdView)
        tipsAndTricks.binding.adContainer.visibility = View.VISIBLE
        tipsAndTricks.binding.adPlaceholder.visibility = View.GONE
        // Clearing first drops any ad view added by an earlier onLoaded, so the container holds
        // only the newest ad.
        tipsAndTricks.binding.adContainer.removeAllViews()
        tipsAndTricks.binding.adContainer.addView(nativeAdView)
    }

    override fun onAdError(loadAdError: LoadAdError) {
    }

    override fun onAdReady(nativeAd: NativeAd) {
    }
}
