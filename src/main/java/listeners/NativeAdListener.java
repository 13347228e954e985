package listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native-ad listener. The first slot (main screen and detector screens) reports through
 * onValidated (no ad wanted), onLoadFailed and onLoaded; the second slot (privacy policy) through
 * onAdMessage, onAdError and onAdReady.
 */
public interface NativeAdListener {
    void onAdError(LoadAdError loadAdError);

    void onValidated(String string);

    void onLoadFailed(LoadAdError loadAdError);

    void onLoaded(NativeAd nativeAd);

    void onAdReady(NativeAd nativeAd);

    void onAdMessage(String string);
}
