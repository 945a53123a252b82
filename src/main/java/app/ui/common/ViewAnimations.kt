/*
 * View animation helpers. fadeIn and fadeOut drive alpha through the view's ViewPropertyAnimator,
 * cancelling any running animation first, and run the optional start and end callbacks wrapped in
 * InvokeRunnable. showAnimation instead loads an animation resource, optionally overrides its
 * duration, and forwards the callbacks through an AnimationListener.
 */
package app.ui.common

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.fadeIn(
    duration: Long = 222,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) {
    // Cancelling first stops a running fade so that the new target alpha replaces it; the
    // cancelled animation's end action does not run.
    animate().cancel()

    animate()
        .alpha(1f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .withStartAction(startAction?.let { InvokeRunnable(it) })
        .withEndAction(endAction?.let { InvokeRunnable(it) })
        .start()
}

fun View.fadeOut(
    duration: Long = 222,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null
) {
    animate().cancel()

    animate()
        .alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .withStartAction(startAction?.let { InvokeRunnable(it) })
        .withEndAction(endAction?.let { InvokeRunnable(it) })
        .start()
}

fun View.showAnimation(
    context: Context,
    animationRes: Int,
    visible: Boolean = false,
    gone: Boolean = false,
    startAction: (() -> Unit)? = null,
    endAction: (() -> Unit)? = null,
    duration: Long? = null
) {
    AnimationUtils.loadAnimation(context, animationRes).apply {
        duration?.also {
            setDuration(it)
        }

        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                startAction?.invoke()
            }
            override fun onAnimationRepeat(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) {
                endAction?.invoke()
            }
        })

        startAnimation(this)
    }

    // Visibility changes right after the animation starts, not when it ends; if both flags are
    // true, setGone is applied last.
    if (visible) setVisible()
    if (gone) setGone()
}
