/*
 * A View that draws itself normally and then lets each registered DrawCallback paint on the same
 * canvas, in list order. draw is synchronized on the view, so list changes made while holding that
 * lock cannot interleave with drawing.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OverlayView extends View {
    public final List<DrawCallback> callbacks;

    public interface DrawCallback {
        void drawOn(Canvas canvas);
    }

    public OverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.callbacks = new LinkedList();
    }

    @Override // android.view.View
    public synchronized void draw(Canvas canvas) {
        super.draw(canvas);
        Iterator<DrawCallback> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().drawOn(canvas);
        }
    }
}
