/*
 * Plays a short bookmark animation on an image: the image becomes visible, bounces up to 1.2 times
 * its size, then slides down past the bottom bar and is hidden. The animators are built lazily
 * once and reused by every play call, and each call wraps them in a new AnimatorSet. The end
 * listener on the slide resets the view so the next play starts from rest.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView

import com.calnovo.common.presentation.view.Playable
import com.calnovo.sdk.R

import app.ui.common.setGone
import app.ui.common.setVisible

internal class BookmarkAnimation(
    context: Context,
    attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet), Playable {

    private val bounceAnim: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
        }
    }

    private val scaleXAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "scaleX", 1.2f).apply {
            interpolator = BounceInterpolator()
            duration = 350
        }
    }

    private val scaleYAnim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(this, "scaleY", 1.2f).apply {
            interpolator = BounceInterpolator()
            duration = 350
        }
    }

    // Slides the bookmark below the bottom bar and hides it once finished
    private val moveDownAnim: ObjectAnimator by lazy {
        // The slide distance is the view's layout height plus the bottom bar height, read once on
        // first use, and this animator keeps the default duration.
        ObjectAnimator.ofFloat(
            this,
            "translationY",
            layoutParams.height + resources.getDimension(R.dimen.reader_bottom_bar_height)
        ).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator) {
                    this@BookmarkAnimation.setGone()
                    this@BookmarkAnimation.translationY = 0f
                    this@BookmarkAnimation.scaleX = 1f
                    this@BookmarkAnimation.scaleY = 1f
                }
            })
        }
    }

    override fun play() {
        setVisible()
        with(AnimatorSet()) {
            play(bounceAnim)
            // The slide waits both for a 750 ms delay and for the 350 ms bounce to end, so it
            // starts 750 ms after play.
            play(moveDownAnim).after(750).after(bounceAnim)
            start()
        }
    }

    override fun stop() {
        clearAnimation()
    }
}
