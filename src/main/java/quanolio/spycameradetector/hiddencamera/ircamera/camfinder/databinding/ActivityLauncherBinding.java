/*
 * Inflates the splash layout and holds its root view, which getRoot returns for setContentView.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * View binding of res/layout/activity_launcher.xml, the splash screen.
 */
public final class ActivityLauncherBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityLauncherBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityLauncherBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so its root gets no layout params from one; the
        // cast throws if the layout's root is not a ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_launcher, null, false);
        return new ActivityLauncherBinding((ConstraintLayout) root);
    }
}
