package speedview.animation

import android.animation.ValueAnimator
import com.github.anastr.speedviewlib.Gauge

class SpeedAnimatorUpdateListener(private val speedView: Gauge) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Copies the animator's current value into the view on each frame and throws if
        // speedAnimator is unset. postInvalidate may be called from any thread.
        speedView.currentSpeed =
            (speedView.speedAnimator ?: throw UninitializedPropertyAccessException("lateinit property speedAnimator has not been initialized")).getAnimatedValue() as Float
        speedView.postInvalidate()
    }
}
