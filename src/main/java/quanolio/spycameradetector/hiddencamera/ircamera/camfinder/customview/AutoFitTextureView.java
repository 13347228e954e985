package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public final class AutoFitTextureView extends TextureView {
    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * Only checks that both sizes are non-negative and asks for a layout. The values are not
     * stored, so measuring stays the same.
     */
    public final void setAspectRatio(int width, int height) {
        boolean valid = false;
        if (width >= 0 && height >= 0) {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException("Size cannot be negative.".toString());
        }
        requestLayout();
    }
}
