package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every callback only passes its argument and a name to Intrinsics.checkNotNullParameter. Loads,
 * failures and messages for the privacy ad cause no further action.
 */
public final class NativeAdCallback implements listeners.NativeAdListener {
    @Override
    public void onAdReady(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onLoaded(NativeAd nativeAd) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onAdError(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    }

    @Override
    public void onLoadFailed(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
    }

    @Override
    public void onAdMessage(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
    }

    @Override
    public void onValidated(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
    }
}
