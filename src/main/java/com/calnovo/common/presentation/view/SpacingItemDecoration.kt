/*
 * Gives every RecyclerView item the same padding on all four sides.
 */
package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

  constructor(context: Context, @DimenRes spacing: Int) : this(context.resources.getDimensionPixelSize(spacing))

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    // Each side gets spacing, so neighbouring items end up twice spacing apart while the list
    // edges get it once.
    outRect.set(spacing, spacing, spacing, spacing)
  }
}
