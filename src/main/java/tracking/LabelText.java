package tracking;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws a label in white on a half-transparent band of the box's colour.
 */
public final class LabelText {
    private final Paint textPaint = new Paint();

    public LabelText(float textSize) {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
    }

    /**
     * The band's top left corner is (x, y).
     */
    public void drawText(Canvas canvas, float x, float y, String text, Paint boxPaint) {
        Paint band = new Paint(boxPaint);
        band.setStyle(Paint.Style.FILL);
        band.setAlpha(160);
        float size = textPaint.getTextSize();
        canvas.drawRect(x, y, x + textPaint.measureText(text), y + size, band);
        canvas.drawText(text, x, y + size, textPaint);
    }
}
