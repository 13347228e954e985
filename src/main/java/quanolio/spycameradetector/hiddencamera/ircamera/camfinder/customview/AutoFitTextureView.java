package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview;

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
     * Both sizes must be non-negative. The ratio is stored and measured to; zero turns it off.
     * A new ratio triggers a fresh layout.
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
        // The largest size of the set ratio that fits inside the bounds: ratio 480:640 in
        // 1080x1920 gives 1080x1440.
        if (this.ratioWidth != 0 && this.ratioHeight != 0) {
            if (width < (height * this.ratioWidth) / this.ratioHeight) {
                setMeasuredDimension(width, (this.ratioHeight * width) / this.ratioWidth);
            } else {
                setMeasuredDimension((this.ratioWidth * height) / this.ratioHeight, height);
            }
            return;
        }
        setMeasuredDimension(width, height);
    }
}
