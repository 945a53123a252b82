/*
 * Adds rather than replaces a page-change listener, so each call stacks another one; only
 * selection events are passed on.
 */
package app.ui.common

import androidx.viewpager.widget.ViewPager

/**
 * Calls onPageSelected with the position of each page the pager settles on.
 */
fun ViewPager.onPageSelectedListener(onPageSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = onPageSelected(position)
    })
}
