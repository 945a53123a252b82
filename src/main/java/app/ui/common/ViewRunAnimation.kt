/*
 * Loads an animation resource, attaches a listener that sets visibility at the start and end, and
 * starts the animation on this view.
 */
package app.ui.common

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Plays the animation resource on this view. With visibleOnStart the view is made visible as the
 * animation starts, with goneOnEnd it is made gone once it ends; onAnimationEnd runs after that.
 */
fun View.runAnimation(
    context: Context,
    animationRes: Int,
    visibleOnStart: Boolean = false,
    goneOnEnd: Boolean = false,
    onAnimationEnd: () -> Unit = {}
) {
    // The listener is set before startAnimation, so the start callback is not missed.
    val animation = AnimationUtils.loadAnimation(context, animationRes)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (visibleOnStart) setVisible()
        }

        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            // Gone is applied before the callback, so onAnimationEnd sees the view already hidden.
            if (goneOnEnd) setGone()
            onAnimationEnd()
        }
    })
    startAnimation(animation)
}
