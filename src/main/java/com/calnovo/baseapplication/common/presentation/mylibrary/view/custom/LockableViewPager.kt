/*
 * A ViewPager whose swiping can be switched off. When locked, both touch hooks return false so the
 * pager neither steals nor consumes gestures.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockableViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private var isSwipeEnabled: Boolean = false

    init {
        // Swiping starts enabled. Only setSwipeable turns it off.
        this.isSwipeEnabled = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture to child views instead of starting a page drag.
        return if (isSwipeEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeEnabled) super.onTouchEvent(event) else false
    }

    fun setSwipeable(enable: Boolean) {
        isSwipeEnabled = enable
    }
}
