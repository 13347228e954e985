// Stand-in for speedviewlib's Gauge: a plain arc and number showing the current speed.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

import speedview.animation.SpeedAnimatorUpdateListener;

/**
 * speedTo animates currentSpeed to the given value without clamping it, unlike speedviewlib, which
 * clamps it to the gauge's range. onDraw caps only the coloured arc's sweep at maxSpeed, so the
 * printed number can still exceed maxSpeed.
 */
public abstract class Gauge extends View {
    /**
     * Current speed, moved by the speed animator.
     */
    public float currentSpeed;
    /**
     * Speed animator; null until the first speedTo.
     */
    public ValueAnimator speedAnimator;
    public float maxSpeed = 100f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Gauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates the current speed to speed.
     */
    public void speedTo(float speed) {
        if (speedAnimator != null) speedAnimator.cancel();
        speedAnimator = ValueAnimator.ofFloat(currentSpeed, speed);
        speedAnimator.setDuration(1000);
        speedAnimator.addUpdateListener(new SpeedAnimatorUpdateListener(this));
        speedAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(stroke, stroke, size - stroke, size - stroke, 135f, 270f, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x6F, 0x00));
        float sweep = 270f * Math.max(0f, Math.min(currentSpeed, maxSpeed)) / maxSpeed;
        canvas.drawArc(stroke, stroke, size - stroke, size - stroke, 135f, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 6f);
        canvas.drawText(String.format(Locale.getDefault(), "%.0f", currentSpeed), size / 2f, size / 2f, paint);
    }
}
