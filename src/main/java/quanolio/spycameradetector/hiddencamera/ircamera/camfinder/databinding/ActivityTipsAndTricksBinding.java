/*
 * Inflates the tips layout and looks up its three required child views once, so callers reach them
 * as fields instead of by ID. inflate defers to bind, which either returns a complete binding or
 * throws.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * View binding for res/layout/activity_tips_and_tricks.xml.
 */
public final class ActivityTipsAndTricksBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FrameLayout adContainer;
    public final TextView adPlaceholder;
    public final TextView tipsText;

    private ActivityTipsAndTricksBinding(ConstraintLayout rootView, FrameLayout adContainer, TextView adPlaceholder, TextView tipsText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adPlaceholder = adPlaceholder;
        this.tipsText = tipsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTipsAndTricksBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_tips_and_tricks, null, false));
    }

    public static ActivityTipsAndTricksBinding bind(View rootView) {
        // id always holds the last ID looked up, so a failed lookup names the view that was
        // missing: if adPlaceholder is absent, the checks stop there and the message names
        // adPlaceholder.
        int id = R.id.adContainer;
        FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer != null) {
            id = R.id.adPlaceholder;
            TextView adPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (adPlaceholder != null) {
                id = R.id.tipsText;
                TextView tipsText = ViewBindings.findChildViewById(rootView, id);
                if (tipsText != null) {
                    // Reached only when all three views exist; the cast throws if the layout's
                    // root is not a ConstraintLayout.
                    return new ActivityTipsAndTricksBinding((ConstraintLayout) rootView, adContainer, adPlaceholder, tipsText);
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
