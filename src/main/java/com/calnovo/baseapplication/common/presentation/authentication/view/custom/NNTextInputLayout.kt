package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.textfield.TextInputLayout

/**
 * Class created to reset error message when user touches the layout
 */
class NNTextInputLayout(context: Context, attributeSet: AttributeSet) :
    TextInputLayout(context, attributeSet) {

  /**
   * Every touch, including scrolls and taps on the end icon, clears the shown error before the
   * event is dispatched, so an error only stays visible until the next touch.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    error = null
    return super.dispatchTouchEvent(event)
  }
}
