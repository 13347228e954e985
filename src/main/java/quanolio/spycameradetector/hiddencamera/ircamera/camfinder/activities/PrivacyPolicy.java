/*
 * Builds the privacy policy screen from its layout and waits for the user to accept. On acceptance
 * it records the choice and hands over to MainActivity, while a native ad loads into the same
 * screen.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import ads.PrivacyPolicyAdListener;
import ads.nativead.Ads;
import app.screens.RowBinding;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import storage.PrefsStore;

/**
 * The privacy policy shown after the intro. Accepting it sets PRIVACY, so later starts go from the
 * splash straight to the main screen.
 */
public final class PrivacyPolicy extends BaseAppCompatActivity {
    public RowBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);
        // RowBinding is built by hand from looked-up views, and the slots this layout lacks are
        // passed as null.
        binding = new RowBinding((ConstraintLayout) root, null, null, null, (TextView) root.findViewById(R.id.adLoading),
                (MaterialButton) root.findViewById(R.id.acceptButton), null, null, (FrameLayout) root.findViewById(R.id.adFrame),
                null, null, (TextView) root.findViewById(R.id.policyText));
        setContentView(binding.root);
        EventLogger.log("PrivacyPolicy_onCreate", "PrivacyPolicy_onCreate");
        binding.actionButton.setOnClickListener(v -> {
            // apply writes the flag in the background, so the next activity starts without waiting
            // on disk.
            new PrefsStore(this).preferences.edit().putBoolean("PRIVACY", true).apply();
            EventLogger.log("PrivacyPolicy_to_MainActivity", "PrivacyPolicy_to_MainActivity");
            startActivity(new Intent(this, MainActivity.class));
            // finish removes this screen from the back stack, so Back from MainActivity does not
            // return to the policy.
            finish();
        });
        Ads.instance.getNativeAds().loadSecondAd(this, Ads.adNativePrivacyPolicy,
                getString(R.string.id_ad_native_privacy_policy), new PrivacyPolicyAdListener(this));
    }
}
