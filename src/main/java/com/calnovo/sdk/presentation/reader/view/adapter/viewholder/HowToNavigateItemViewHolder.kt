/*
 * Fills one row of a how-to-navigate list with an icon, a title and a description that share one
 * text colour, plus a divider that is either hidden or tinted. The adapter calls bindData for each
 * row, and every call looks up each view again by id rather than caching it.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calnovo.sdk.R

class HowToNavigateItemViewHolder(private val howToNavigateItemView: View) :
    RecyclerView.ViewHolder(howToNavigateItemView) {

    fun bindData(
        imageDrawable: Drawable?,
        title: String,
        description: String,
        textColor: Int,
        dividerColor: Int,
        hideDivider: Boolean
    ) {
        with(howToNavigateItemView) {
            findViewById<ImageView>(R.id.view_how_to_navigate_item_icon_iv).setImageDrawable(
                imageDrawable
            )
            findViewById<TextView>(R.id.view_how_to_navigate_item_title_tv).text = title
            // textColor is a colour resource id that ContextCompat.getColor resolves against the
            // row's context, whereas dividerColor below is applied as an already resolved colour
            // value.
            findViewById<TextView>(R.id.view_how_to_navigate_item_title_tv).setTextColor(
                ContextCompat.getColor(
                    howToNavigateItemView.context,
                    textColor
                )
            )
            findViewById<TextView>(R.id.view_how_to_navigate_item_description_tv).text =
                description
            findViewById<TextView>(R.id.view_how_to_navigate_item_description_tv).setTextColor(
                ContextCompat.getColor(
                    howToNavigateItemView.context,
                    textColor
                )
            )
            // When hideDivider is true the divider is removed from layout with GONE; otherwise
            // only its background colour is set.
            if (hideDivider) {
                findViewById<View>(R.id.view_how_to_navigate_item_divider_iv).visibility =
                    View.GONE
            } else {
                findViewById<View>(R.id.view_how_to_navigate_item_divider_iv).setBackgroundColor(
                    dividerColor
                )
            }
        }
    }
}
