/*
 * A badge view that inflates its own layout and lets the host slide the advertisement card in and
 * out and attach a click action. Every constructor runs initialize, so the layout is present
 * however the view is created. The setters look up their child views by id each time they run.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.calnovo.sdk.R

internal class AdvertisementBadge : ConstraintLayout {
    private var onAdClickedListener: OnAdClickedListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        initialize()
    }

    constructor(context: Context) : super(context) {
        initialize()
    }

    private fun initialize() {
        // attachToRoot is true, so the inflated views become direct children of this layout.
        LayoutInflater.from(context).inflate(R.layout.zsdk_html_reader_advetisement_badge, this, true)
    }

    /**
     * Enables the ad link action in the badge.
     */
    fun setAdLinkActionEnabled(listener: OnAdClickedListener? = null, enabled: Boolean = false) {
        // The click handler below reads this field at tap time, so a later call that replaces the
        // listener applies to the next tap. With the default arguments the icon is hidden and taps
        // do nothing.
        onAdClickedListener = listener
        findViewById<ImageView>(R.id.advert_icon).visibility = if (enabled) View.VISIBLE else View.GONE
        findViewById<CardView>(R.id.advert_container).setOnClickListener {
            onAdClickedListener?.onAdClickedListener()
        }
    }

    /**
     * Displays/conceals the advertisement badge.
     *
     * @param isVisible whether the badge must be displayed.
     */
    fun setAdvertBadgeVisibility(isVisible: Boolean) {
        if (isVisible) {
            findViewById<CardView>(R.id.advert_container).visibility =
                View.VISIBLE
            findViewById<CardView>(R.id.advert_container)
                .animate()
                .translationY(0f)
                .setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            // Hiding moves the card upward by its own bottom coordinate so it ends above the top
            // edge, but its visibility stays VISIBLE. Showing animates translationY back to 0.
            findViewById<CardView>(R.id.advert_container)
                .animate()
                .translationY((-findViewById<CardView>(R.id.advert_container).bottom).toFloat())
                .setInterpolator(AccelerateInterpolator(2f))
                .start()
        }
    }

    interface OnAdClickedListener{
        fun onAdClickedListener()
    }
}
