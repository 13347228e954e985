/*
 * Builds the home screen by hand from the inflated layout into MainBinding and then wires each
 * entry. The camera detector asks for the camera permission through Dexter, and the other entries
 * start their screens. The metal detector entry also asks for a full-screen ad. Any drawer item
 * starts a purchase through BillingManager, clicks and screen opens are logged through
 * EventLogger, and the main-screen native ad is requested last.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;

import ads.DialogCancelListener;
import ads.DialogClickListener;
import ads.MainActivityAdListener;
import ads.PermissionErrorListener;
import ads.nativead.Ads;
import app.billing.BillingManager;
import app.screens.MainBinding;
import app.screens.SignalCollector;
import base.BaseAppCompatActivity;
import logging.EventLogger;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared.InfraredDetector;

/**
 * The home screen: five entries open the app's features, the drawer holds the purchase entry,
 * and the main-screen native ad fills the content holder's ad frame.
 */
public final class MainActivity extends BaseAppCompatActivity {
    public MainBinding binding;
    public Ads ads;
    public String packageScheme = "package";
    public BillingManager billingManager;

    public static void showToast(MainActivity activity, Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; setContentView attaches it below through binding.drawer,
        // which is this same root.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // The content holder gets the ad placeholder text and the ad frame; its remaining slots
        // are left null.
        SignalCollector content = new SignalCollector((ConstraintLayout) root.findViewById(R.id.contentRoot),
                (TextView) root.findViewById(R.id.adPlaceholder), (FrameLayout) root.findViewById(R.id.adFrame),
                null, null, null, null);
        // The root is passed twice, as drawer and as navDrawer, so both name the same
        // DrawerLayout; slots with no view in this layout are null.
        binding = new MainBinding((DrawerLayout) root, (ConstraintLayout) root.findViewById(R.id.cameraDetector),
                (ConstraintLayout) root.findViewById(R.id.infraredDetector), (ConstraintLayout) root.findViewById(R.id.radiationDetector),
                (ConstraintLayout) root.findViewById(R.id.metalDetector), null, (ConstraintLayout) root.findViewById(R.id.tipsAndTricks),
                null, (DrawerLayout) root, null, null, null, null, null, null, null, content,
                (NavigationView) root.findViewById(R.id.navigationView));
        setContentView(binding.drawer);
        EventLogger.log("MainActivity_onCreate", "MainActivity_onCreate");
        // Set before any click handler or ad request below can use it.
        ads = Ads.instance.initialize(this);
        billingManager = new BillingManager(this, new ActivityBoolCallback(this));
        ((NavigationView) root.findViewById(R.id.navigationView)).setNavigationItemSelectedListener(item -> {
            // Every drawer item, whichever was tapped, starts the same purchase flow.
            billingManager.startPurchase();
            return true;
        });

        root.findViewById(R.id.openDrawer).setOnClickListener(v -> binding.navDrawer.openDrawer(GravityCompat.START));
        binding.cameraDetector.setOnClickListener(v -> {
            EventLogger.log("MainActivity_cameraDetector_clicked", "MainActivity_cameraDetector_clicked");
            // Unlike the other entries, this one starts no screen itself: Dexter checks the camera
            // permission and passes the result to MainPermissionListener, while errors in the
            // check itself go to PermissionErrorListener.
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.CAMERA)
                    .withListener(new MainPermissionListener(this))
                    .withErrorListener(new PermissionErrorListener(this, 0))
                    .check();
        });
        binding.infraredDetector.setOnClickListener(v -> open(InfraredDetector.class));
        binding.radiationDetector.setOnClickListener(v -> open(RadiationDetector.class));
        binding.metalDetector.setOnClickListener(v -> {
            open(MetalDetector.class);
            // The ad call comes after the screen start and passes Ads.adFullscreenMetalDetector as
            // its flag, an empty string, and this activity twice.
            ads.getFullScreenAds().show(this, Ads.adFullscreenMetalDetector, new FullScreenAdListener(), "", this);
        });
        binding.tipsAndTricks.setOnClickListener(v -> open(TipsAndTricks.class));

        // Requests the first native slot with the main-screen ad unit; its answer goes to
        // MainActivityAdListener.
        ads.getNativeAds().loadFirstAd(this, Ads.adNativeMainScreen, getString(R.string.id_ad_native_main_screen),
                new MainActivityAdListener(this));
    }

    private void open(Class<? extends Activity> screen) {
        // For example, opening RadiationDetector logs MainActivity_to_RadiationDetector as both
        // the name and the value.
        EventLogger.log("MainActivity_to_" + screen.getSimpleName(), "MainActivity_to_" + screen.getSimpleName());
        startActivity(new Intent(this, screen));
    }

    /**
     * Asks the user to grant a permanently denied permission in the app's system settings.
     */
    public void showSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_message)
                .setPositiveButton(R.string.go_to_settings, new DialogClickListener(this))
                .setNegativeButton(R.string.cancel, DialogCancelListener.INSTANCE)
                .show();
    }
}
