/*
 * Draws a button-like view that shows either a progress spinner or a success icon, switching
 * between the two with setLoadingMode and setCouponAddedMode. Both modes act on the same three
 * children, which are found by id in a layout inflated into this view. The coupon dialog presets
 * loading mode and switches to added mode once a coupon succeeds.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.audiencemedia.app501.R
import com.calnovo.sdk.R as SdkR
import com.audiencemedia.app501.R.id as ViewIds
import app.ui.common.setGone
import app.ui.common.setVisible

class CouponLoadingButton : ConstraintLayout {

  private var attrs: AttributeSet? = null
  private var defStyleAttr = 0

  constructor(context: Context) : super(context) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.attrs = attrs
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    this.attrs = attrs
    this.defStyleAttr = defStyleAttr

    initialize()
  }

  private fun initialize() {
    // With attachToRoot set to true, the layout's children become children of this view, so the
    // findViewById lookups in the mode methods resolve.
    LayoutInflater.from(context).inflate(R.layout.coupon_loading_button, this, true)
  }

  /**
   * Hides the spinner, shows the success icon and paints the inner button with the success colour.
   */
  fun setCouponAddedMode() {
    findViewById<ProgressBar>(ViewIds.loading_progress).setGone()
    findViewById<ImageView>(ViewIds.coupon_added_icon).setVisible()
    findViewById<Button>(ViewIds.coupon_loading_button).setBackgroundResource(SdkR.color.success)
  }

  fun setLoadingMode() {
    findViewById<ProgressBar>(ViewIds.loading_progress).setVisible()
    findViewById<ImageView>(ViewIds.coupon_added_icon).setGone()
    // Restores the shaped drawable background, undoing the plain colour set by setCouponAddedMode.
    findViewById<Button>(ViewIds.coupon_loading_button).background = ContextCompat.getDrawable(context, R.drawable.coupon_loading_button_shape)
  }
}
