package ads;

import n5.l_2;

import ads.listener.NativeAdEvents;

/**
 * Every callback only passes its argument and a name to q4.c_2.i. Loads, failures and messages for
 * the main-screen ad cause no further action.
 */
public final class NativeAdListener implements NativeAdEvents {
    @Override
    public void onSecondAdLoaded(b6.b_2 nativeAd) {
        q4.c_2.i(this, "this");
    }

    @Override
    public void onAdLoaded(b6.b_2 nativeAd) {
        q4.c_2.i(this, "this");
    }

    @Override
    public void onSecondAdFailedToLoad(l_2 loadAdError) {
        q4.c_2.i(loadAdError, "loadAdError");
    }

    @Override
    public void onAdFailedToLoad(l_2 loadAdError) {
        q4.c_2.i(loadAdError, "loadAdError");
    }

    @Override
    public void onSecondAdMessage(String string) {
        q4.c_2.i(string, "string");
    }

    @Override
    public void onAdMessage(String string) {
        q4.c_2.i(string, "string");
    }
}
