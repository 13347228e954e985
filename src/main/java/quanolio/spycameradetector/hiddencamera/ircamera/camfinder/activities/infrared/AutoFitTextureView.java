/*
 * A TextureView that can be given a width:height ratio and then sizes itself to that ratio from
 * the size its parent offers. If either side of the ratio is zero, it takes the offered size
 * unchanged.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public final class AutoFitTextureView extends TextureView {
    public int ratioHeight;
    public int ratioWidth;

    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    /**
     * Zero is allowed and turns the ratio off. requestLayout makes onMeasure run again with the
     * new values.
     */
    public final void setAspectRatio(int width, int height) {
        boolean valid = false;
        if (width >= 0 && height >= 0) {
            valid = true;
        }
        if (!valid) {
            throw new IllegalArgumentException("Size cannot be negative.".toString());
        }
        this.ratioWidth = width;
        this.ratioHeight = height;
        requestLayout();
    }

    @Override // android.view.TextureView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int aspectWidth = this.ratioWidth;
        // Shrink one side so the view keeps the set aspect ratio inside the measured bounds.
        if (aspectWidth != 0) {
            int aspectHeight = this.ratioHeight;
            if (aspectHeight != 0) {
                // Example with ratio 3:4 and bounds 1080x1920: 1920*3/4 = 1440 is more than 1080,
                // so the view measures 1440x1920. With bounds 1080x1200: 1200*3/4 = 900, so it
                // measures 1080*4/3 = 1440 high, giving 1080x1440. The divisions truncate.
                if (width < (height * aspectWidth) / aspectHeight) {
                    setMeasuredDimension((aspectWidth * height) / aspectHeight, height);
                    return;
                } else {
                    setMeasuredDimension(width, (aspectHeight * width) / aspectWidth);
                    return;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
