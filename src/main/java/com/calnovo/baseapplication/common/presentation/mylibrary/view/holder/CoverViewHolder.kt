/*
 * Holds one cover cell and gathers its cover image views that have a transition name, checking ten
 * fixed slots from front to deepest.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.holder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.audiencemedia.app501.R

/**
 * Cover view holder.
 *
 * @param view view holder item view.
 *
 */
class CoverViewHolder(private val view: View)
    : RecyclerView.ViewHolder(view) {

    /**
     * Adds nothing when the view has no transition name, so unnamed slots drop out of the result.
     */
    private fun addIfNotEmpty(view: ImageView, list: MutableList<ImageView>) {
        if (view.transitionName != null) list.add(view)
    }

    /**
     * Order is front, middle, deeper, then deeper_2 to deeper_8; with no named views the returned
     * array is empty.
     */
    fun getLoadedImageViews(): Array<ImageView> {
        val list: MutableList<ImageView> = mutableListOf()
        addIfNotEmpty(view.findViewById(R.id.iv_cover_front), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_middle), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_2), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_3), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_4), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_5), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_6), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_7), list)
        addIfNotEmpty(view.findViewById(R.id.iv_cover_deeper_8), list)
        return list.toTypedArray()
    }
}
