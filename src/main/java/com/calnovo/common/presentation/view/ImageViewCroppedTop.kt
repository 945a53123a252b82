/*
 * Image view that scales its drawable to fill the frame, centres it horizontally and pins it to
 * the top, so any overflow is cut from the bottom.
 */
package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ImageViewCroppedTop @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

  init {
    scaleType = android.widget.ImageView.ScaleType.MATRIX
  }

  override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
    val frameWidth: Float = (r - l).toFloat()
    // Without a drawable there is nothing to scale yet.
    val drawable = drawable ?: return super.setFrame(l, t, r, b)
    val intrinsicWidth: Float = drawable.intrinsicWidth.toFloat()
    val intrinsicHeight: Float = drawable.intrinsicHeight.toFloat()
    val matrix: Matrix = imageMatrix

    var scaleFactor = 1F
    // Scales only when the frame exceeds the drawable in width or height, using the larger ratio
    // so both dimensions are covered: a 100x200 drawable in a 300x300 frame gets max(3, 1.5) = 3,
    // becoming 300x600 with the lower 300 cut off.
    if (frameWidth > intrinsicWidth || (b - t).toFloat() > intrinsicHeight) {
      // Uses the new frame size, not the current width and height, which can be 0 on first
      // layout.
      val scaleX: Float = frameWidth / drawable.intrinsicWidth.toFloat()
      val scaleY: Float = (b - t).toFloat() / drawable.intrinsicHeight.toFloat()
      scaleFactor = Math.max(scaleX, scaleY)
    }

    val scaledWidth = intrinsicWidth * scaleFactor

    matrix.setScale(scaleFactor, scaleFactor, 0f, 0f)
    matrix.postTranslate((frameWidth - scaledWidth) / 2, 0f)

    imageMatrix = matrix

    return super.setFrame(l, t, r, b)
  }

}
