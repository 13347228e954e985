/*
 * Stores each freshly loaded native ad in one of two static slots on NativeAdLoader, picked by the
 * slot number given at construction. The ad already in that slot is destroyed before being
 * replaced, then the slot's loading flag is cleared and the listener is told through a different
 * method for each slot.
 */
package ads.nativead;

import android.util.Log;

import listeners.NativeAdListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeLoadCallback implements NativeAd.OnNativeAdLoadedListener {

    // 0 stores the ad in the second slot, any other value in the first
    public final int slot;
    public final NativeAdListener listener;

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch (slot) {
            case 0: {
                NativeAd previous = NativeAdLoader.secondNativeAd;
                if (previous != null) {
                    previous.destroy();
                }
                NativeAdLoader.isLoadingSecond = false;
                NativeAdLoader.secondNativeAd = ad;
                Log.d("native_log", "   loaded native Ad 2nd");
                // The second slot reports through onAdReady, while the default branch uses
                // onLoaded, so a listener must implement both.
                listener.onAdReady(NativeAdLoader.secondNativeAd);
                return;
            }
            // Any slot value other than 0, such as 1 or -1, lands here.
            default: {
                NativeAd previous = NativeAdLoader.firstNativeAd;
                if (previous != null) {
                    previous.destroy();
                }
                NativeAdLoader.isLoadingFirst = false;
                NativeAdLoader.firstNativeAd = ad;
                Log.d("native_log", "   loaded native Ad");
                listener.onLoaded(NativeAdLoader.firstNativeAd);
                return;
            }
        }
    }

    public NativeLoadCallback(NativeAdListener listener, int slot) {
        this.slot = slot;
        this.listener = listener;
    }
}
