package speedview.animation

import android.animation.ValueAnimator
import com.github.anastr.speedviewlib.a_2

class SpeedAnimatorUpdateListener(private val speedView: a_2) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Copies the animator's current value into the view on each frame and throws if D is
        // unset. postInvalidate may be called from any thread.
        speedView.z =
            (speedView.D ?: throw UninitializedPropertyAccessException("lateinit property speedAnimator has not been initialized")).getAnimatedValue() as Float
        speedView.postInvalidate()
    }
}
