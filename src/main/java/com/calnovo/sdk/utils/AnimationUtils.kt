/*
 * Slides a view vertically with its ViewPropertyAnimator and switches its visibility at the
 * matching end of the motion. The two show methods move the view back to translationY 0 on a
 * decelerating curve and make it VISIBLE as the animation starts, so it is seen sliding in. The
 * two hide methods push it off by its own height on an accelerating curve and set it GONE only
 * when the animation ends. A show call only moves the view if it was offset before, for example by
 * a hide call; otherwise it just appears.
 */
package com.calnovo.sdk.utils

import android.animation.Animator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

object AnimationUtils {

    /**
     * After slideUpTop has left a view at -120, this slides it down to its laid-out position.
     */
    @JvmStatic fun slideDownFromTop(view: View) {
        view.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(ACCELERATION_FACTOR))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            .start()
    }

    /**
     * Uses the height measured at call time, so a 120 px view ends at -120, just above its own
     * top. A view not yet laid out has height 0, so it does not move and is only hidden.
     */
    @JvmStatic fun slideUpTop(view: View) {
        view.animate()
            .translationY(-view.height.toFloat())
            .setInterpolator(AccelerateInterpolator(ACCELERATION_FACTOR))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
            .start()
    }

    /**
     * Mirror of slideUpTop: a 120 px view moves to +120 and is then hidden.
     */
    @JvmStatic fun slideDownBottom(view: View) {
        view.animate()
            .translationY(view.height.toFloat())
            .setInterpolator(AccelerateInterpolator(ACCELERATION_FACTOR))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            .start()
    }

    /**
     * Brings back a view left below its place by slideDownBottom.
     */
    @JvmStatic fun slideUpFromBottom(view: View) {
        view.animate()
            .translationY(0f)
            .setInterpolator(DecelerateInterpolator(ACCELERATION_FACTOR))
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            .start()
    }
}

/**
 * Both interpolator kinds share this factor; 2 gives a stronger ease than the default factor of 1.
 */
private const val ACCELERATION_FACTOR = 2f
