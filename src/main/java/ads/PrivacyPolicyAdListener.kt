/*
 * Shows a native ad inside the privacy policy screen's thumbnailFrame, filling the ad view's asset
 * slots itself rather than through NativeAdLoader. Here onAdMessage and onAdError hide both
 * titleView and thumbnailFrame, and onAdReady builds the ad view and swaps it in. onValidated,
 * onLoadFailed and onLoaded do nothing.
 */
package ads

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.PrivacyPolicy
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import logging.EventLogger
import listeners.NativeAdListener

class PrivacyPolicyAdListener(private val policy: PrivacyPolicy):NativeAdListener {
    override fun onValidated(string: String) {}

    override fun onLoadFailed(loadAdError: LoadAdError) {}

    override fun onLoaded(nativeAd: NativeAd?) {}

    /**
     * INVISIBLE rather than GONE, so both views keep their layout space while hidden.
     */
    override fun onAdMessage(s: String?) {
        EventLogger.log("PrivacyPolicy_nativeAdValidate","PrivacyPolicy_nativeAdValidate")
        policy.binding.titleView.visibility= View.INVISIBLE
        policy.binding.thumbnailFrame.visibility= View.INVISIBLE
    }

    override fun onAdError(l: LoadAdError?) {
        EventLogger.log("PrivacyPolicy_nativeAdFailed","PrivacyPolicy_nativeAdFailed")
        policy.binding.titleView.visibility= View.INVISIBLE
        policy.binding.thumbnailFrame.visibility= View.INVISIBLE
    }

    override fun onAdReady(nativeAd: NativeAd?) {
        // Inflated before the null check, so a null ad returns on the next line with no visibility
        // change and no logging.
        val adView = policy.layoutInflater.inflate(R.layout.native_ads_privacy, null) as NativeAdView
        if (nativeAd == null) return
        val mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        adView.setMediaView(mediaView)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)

        (adView.headlineView as TextView).text = nativeAd.headline

        // Hide the optional assets that the ad does not provide.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as MaterialButton).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageFilterView).setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }


        // Binds the ad only after every asset view is registered and filled.
        adView.setNativeAd(nativeAd)
        policy.binding.thumbnailFrame.visibility= View.VISIBLE
        policy.binding.titleView.visibility= View.GONE
        // Cleared first so thumbnailFrame holds one ad view even if onAdReady runs again; the
        // loaded event is logged only after the view is attached.
        policy.binding.thumbnailFrame.removeAllViews()
        policy.binding.thumbnailFrame.addView(adView)
        EventLogger.log("PrivacyPolicy_nativeAdLoaded","PrivacyPolicy_nativeAdLoaded")
    }

}
