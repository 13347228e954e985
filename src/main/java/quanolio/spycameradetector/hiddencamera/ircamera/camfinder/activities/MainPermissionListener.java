/*
 * Handles the result of a Dexter multi-permission request for MainActivity. When every permission
 * is granted, it opens DetectorActivity, logs the move and has the activity's Ads show a
 * full-screen ad. When any permission is permanently denied, it asks the activity to show its
 * settings dialog. The two checks on the report are independent and do not exclude each other.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import android.content.Intent;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.tensorflow.DetectorActivity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ads.AdLoader;
import ads.nativead.Ads;

import logging.EventLogger;

import java.util.List;

public final class MainPermissionListener implements MultiplePermissionsListener {

    public final MainActivity activity;

    public MainPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Goes straight on to the system prompt without showing any rationale first.
        token.continuePermissionRequest();
    }

    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        AdLoader fullScreenAds;
        if (report.areAllPermissionsGranted()) {
            try {
                this.activity.startActivity(new Intent(this.activity, DetectorActivity.class));
                EventLogger.log("MainActivity_to_DetectorActivity", "MainActivity_to_DetectorActivity");
                Ads ads = this.activity.ads;
                // A full-screen ad follows the switch to the detector screen.
                if (ads != null) {
                    fullScreenAds = ads.getFullScreenAds();
                    fullScreenAds.show(this.activity, Ads.adFullscreenObjectDetector, new FullScreenAdListener(), "", this.activity);
                }
            } catch (Exception e) {
                // An exception from starting the activity or showing the ad is printed and logged
                // rather than thrown, so the permanent-denial check below still runs.
                e.printStackTrace();
                EventLogger.log("MainActivity_Exception", "MainActivity_Exception");
            }
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showSettingsDialog();
        }
    }
}
