/*
 * Shows a fixed list of navigation hints, one row per HowToNavigateItem. The row's view holder
 * receives the item's icon, title and description, the two contrast colors given at construction,
 * and a flag that is true only for the final row.
 */
package com.calnovo.sdk.presentation.reader.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.HowToNavigateItem
import com.calnovo.sdk.presentation.reader.view.adapter.viewholder.HowToNavigateItemViewHolder

class HowToNavigateAdapter(
    private val howToNavigateItems: List<HowToNavigateItem>,
    private val itemBackgroundContrastColor: Int,
    private val itemDividerContrastColor: Int
) : RecyclerView.Adapter<HowToNavigateItemViewHolder>() {

    override fun getItemCount(): Int {
        return howToNavigateItems.size
    }

    override fun onBindViewHolder(holder: HowToNavigateItemViewHolder, position: Int) {
        val howToNavigateItem = howToNavigateItems[position]
        // The last argument is true only when position equals size - 1. With 4 items, only
        // position 3 gets true.
        holder.bindData(
            howToNavigateItem.iconResource,
            howToNavigateItem.title,
            howToNavigateItem.description,
            itemBackgroundContrastColor,
            itemDividerContrastColor,
            position == (howToNavigateItems.size - 1)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToNavigateItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, and the parent is
        // passed only so the layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_how_to_navigate_item, parent, false)
        return HowToNavigateItemViewHolder(view)
    }
}
