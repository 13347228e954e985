/*
 * Shows the tips layout through its generated binding, logs the visit and starts loading a native
 * ad for the screen, passing the loader a listener built with this activity.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import android.os.Bundle;

import ads.TipsAndTricksAdListener;
import ads.nativead.Ads;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.databinding.ActivityTipsAndTricksBinding;

/**
 * Tips for finding hidden cameras, with the screen's native ad below.
 */
public final class TipsAndTricks extends BaseAppCompatActivity {
    public ActivityTipsAndTricksBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTipsAndTricksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventLogger.log("TipsAndTricks_onCreate", "TipsAndTricks_onCreate");
        // The ad is requested with the main screen's ad unit string under this screen's own slot,
        // Ads.adNativeTipsAndTricks.
        Ads.instance.getNativeAds().loadFirstAd(this, Ads.adNativeTipsAndTricks,
                getString(R.string.id_ad_native_main_screen), new TipsAndTricksAdListener(this));
    }
}
