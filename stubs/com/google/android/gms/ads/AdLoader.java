// Stand-in for Google Mobile Ads' native AdLoader: a load answers on the main looper with a plain ad
// whose headline names its ad unit, or fails for an empty ad unit id.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.internal.client.AdsClient;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * loadAd ignores its request and makes no network call, unlike Google Mobile Ads, which fetches an
 * ad from its servers. A null or empty ad unit id fails with an invalid-request error. Any other
 * id succeeds on the main looper with a fixed ad whose headline is "Ad: " plus the unit id. Each
 * getter of that ad returns null after destroy.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener adListener;

    AdLoader(String adUnitId, NativeAd.OnNativeAdLoadedListener onLoaded, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.onLoaded = onLoaded;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = AdsClient.loadError(adUnitId);
        AdsClient.post(() -> {
            if (error != null) {
                adListener.onAdFailedToLoad(error);
            } else {
                onLoaded.onNativeAdLoaded(new PlainNativeAd(adUnitId));
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener adListener = new AdListener() { };

        public Builder(android.content.Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, onLoaded, adListener);
        }
    }

    /**
     * A plain house ad: its headline names the ad unit it was loaded for.
     */
    static final class PlainNativeAd extends NativeAd {
        private final String adUnitId;
        private boolean destroyed;

        PlainNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return destroyed ? null : "Ad: " + adUnitId;
        }

        @Override
        public String getBody() {
            return destroyed ? null : "A plain stand-in ad.";
        }

        @Override
        public String getCallToAction() {
            return destroyed ? null : "Open";
        }

        @Override
        public Image getIcon() {
            return destroyed ? null : new Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(Color.rgb(255, 111, 0));
                }
            };
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
