/*
 * Adds itemOffset pixels on all four sides of each item. The secondary constructor resolves a
 * dimension resource to pixels, so neighbouring items end up two offsets apart.
 */
package com.calnovo.sdk.presentation.reader.view.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The same offset, read from a dimension resource, on every side of every item.
 */
class ItemOffsetDecoration(private val itemOffset: Int) : RecyclerView.ItemDecoration() {

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
     */
    constructor(context: Context, @DimenRes itemOffsetId: Int) :
        this(context.resources.getDimensionPixelSize(itemOffsetId))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // set overwrites whatever the super call wrote, so only itemOffset applies.
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset)
    }
}
