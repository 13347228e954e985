package ads.nativead;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import listeners.NativeAdListener;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * Loads native ads into two static slots: the first for the main screen (and the detector
 * screens), the second for the privacy policy. NativeLoadCallback keeps each loaded ad in its slot.
 */
public final class NativeAdLoader {
    public static NativeAdLoader nativeAds;
    public static final NativeAdLoader loader = new NativeAdLoader();
    public static NativeAd firstNativeAd;
    public static NativeAd secondNativeAd;
    public static boolean isLoadingFirst;
    public static boolean isLoadingSecond;

    public void loadFirstAd(Activity activity, boolean enabled, String adUnitId, NativeAdListener listener) {
        load(activity, enabled, adUnitId, listener, 1);
    }

    public void loadSecondAd(Activity activity, boolean enabled, String adUnitId, NativeAdListener listener) {
        load(activity, enabled, adUnitId, listener, 0);
    }

    /**
     * With the flag off or a purchase recorded the listener is told that no ad comes. Otherwise an
     * ad already in the slot reaches the listener at once, and a new one is loaded unless a load
     * for the slot is running.
     */
    private void load(Activity activity, boolean enabled, String adUnitId, NativeAdListener listener, int slot) {
        boolean second = slot == 0;
        if (!enabled || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("inApp", false)) {
            if (second) {
                listener.onAdMessage("ad not shown");
            } else {
                listener.onValidated("ad not shown");
            }
            return;
        }
        NativeAd cached = second ? secondNativeAd : firstNativeAd;
        if (cached != null) {
            if (second) {
                listener.onAdReady(cached);
            } else {
                listener.onLoaded(cached);
            }
        }
        if (second ? isLoadingSecond : isLoadingFirst) {
            return;
        }
        if (second) {
            isLoadingSecond = true;
        } else {
            isLoadingFirst = true;
        }
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(new NativeLoadCallback(listener, slot))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (second) {
                            isLoadingSecond = false;
                            listener.onAdError(error);
                        } else {
                            isLoadingFirst = false;
                            listener.onLoadFailed(error);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills an inflated native_ads_main with the ad's assets, hiding those it lacks, and binds the
     * ad to the view.
     */
    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
}
