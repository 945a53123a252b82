package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageViewCroppedTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

  /**
   * Matrix scale type is required, otherwise the imageMatrix set in setFrame is ignored.
   */
  init {
    scaleType = android.widget.ImageView.ScaleType.MATRIX
  }

  /**
   * Scales the image to fill the frame, centred horizontally and pinned to the top, so any
   * overflow is cropped from the bottom.
   */
  override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
    val frameWidth: Float = (r - l).toFloat()
    // A null drawable throws here; a drawable must be set before layout.
    val intrinsicWidth: Float = drawable.intrinsicWidth.toFloat()
    val intrinsicHeight: Float = drawable.intrinsicHeight.toFloat()
    val matrix: Matrix = imageMatrix

    var scaleFactor = 1F
    // Only upscales; an image larger than the frame keeps scale 1 and is cropped. E.g. 100x100 in
    // a 200x150 frame scales by 2.
    if (frameWidth > intrinsicWidth || (b - t).toFloat() > intrinsicHeight) {
      // Uses the current width and height, not the new frame size, so on first layout these can be
      // 0.
      val scaleX: Float = width / drawable.intrinsicWidth.toFloat()
      val scaleY: Float = height / drawable.intrinsicHeight.toFloat()
      scaleFactor = Math.max(scaleX, scaleY)
    }

    val scaledWidth = intrinsicWidth * scaleFactor

    matrix.setScale(scaleFactor, scaleFactor, 0f, 0f)
    // Centres horizontally: a 200-wide image in a 150 frame shifts left by 25.
    matrix.postTranslate((frameWidth - scaledWidth) / 2, 0f)

    imageMatrix = matrix

    return super.setFrame(l, t, r, b)
  }

}
