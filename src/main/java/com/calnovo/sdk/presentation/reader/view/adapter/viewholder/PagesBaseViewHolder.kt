/*
 * Base for the rows of a pages bottom sheet that show page thumbnails. bindContentPage loads a
 * thumbnail into a given ImageView, preferring a local file over a remote URL. The two size
 * methods resize the thumbnail views, and in portrait also their container, to dimensions chosen
 * by whether the sheet is collapsed or expanded. Subclasses pass in their own views and may
 * override any open method, while the two private helpers do the actual layout-parameter writes.
 */
package com.calnovo.sdk.presentation.reader.view.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.model.ThumbnailItem
import app.ui.common.toScaledImageUri
import app.ui.common.toUri
import app.ui.common.loadSource

/**
 * ViewHolder for the Pages BottomSheet.
 */
internal abstract class PagesBaseViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Starts as null; nothing in this class assigns or reads it.
     */
    var tvFolioNumber: TextView? = null

    private fun setConstraintLayoutParams(constraintLayout: ConstraintLayout, width: Int, height: Int) {
        // Writing the modified params back through the setter, rather than only mutating them,
        // makes the view request a new layout so the new size takes effect.
        val finalParams = constraintLayout.layoutParams
        finalParams.height = height
        finalParams.width = width
        constraintLayout.layoutParams = finalParams
    }

    private fun setImageViewParams(imageView: ImageView, width: Int, height: Int) {
        val finalParams = imageView.layoutParams
        finalParams.height = height
        finalParams.width = width
        imageView.layoutParams = finalParams
    }

    /**
     * Loads content thumbnails to imageView container.
     */
    open fun bindContentPage(context: Context, thumbnailImageView: ImageView, item: ThumbnailItem) {
        // A local image file wins whenever it exists on disk; only otherwise is thumbnailUrl
        // converted to a scaled image URI and loaded.
        when {
            item.imageFile.exists() -> thumbnailImageView.loadSource(item.imageFile.toUri())
            else -> thumbnailImageView.loadSource(item.thumbnailUrl.toScaledImageUri())
        }
        // Clears any background colour on the ImageView once a source has been set.
        thumbnailImageView.setBackgroundColor(Color.TRANSPARENT)
    }

    open fun setImageSizeLandscape(
        context: Context,
        bottomSheetState: Int,
        pageThumbnailContainer: ConstraintLayout,
        ivThumbnailLeft: ImageView,
        ivThumbnailRight: ImageView
    ) {
        // Only the collapsed and expanded states change sizes, so any other BottomSheetBehavior
        // state, such as dragging or settling, leaves the current sizes in place. Both landscape
        // images get the same width and height, and the container is not resized here.
        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            // getDimension returns pixels as a float and toInt truncates, so a dimension of
            // 120.75px becomes a 120px width.
            setImageViewParams(
                ivThumbnailLeft,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_height)).toInt()
            )

            setImageViewParams(
                ivThumbnailRight,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_height)).toInt()
            )
        } else if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            setImageViewParams(
                ivThumbnailLeft,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_height)).toInt()
            )

            setImageViewParams(
                ivThumbnailRight,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_height)).toInt()
            )
        }
    }

    open fun setImageSizePortrait(
        context: Context,
        bottomSheetState: Int,
        pageThumbnailContainer: ConstraintLayout,
        ivThumbnail: ImageView
    ) {
        // In portrait the container is sized to the canvas dimensions and the single thumbnail to
        // the thumbnail dimensions, again only for the collapsed or expanded state.
        if (bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED) {
            setConstraintLayoutParams(
                pageThumbnailContainer,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_canvas_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_canvas_height)).toInt()
            )

            setImageViewParams(
                ivThumbnail,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_collapsed_height)).toInt()
            )
        } else if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
            setConstraintLayoutParams(
                pageThumbnailContainer,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_canvas_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_canvas_height)).toInt()
            )

            setImageViewParams(
                ivThumbnail,
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_width)).toInt(),
                (context.resources.getDimension(R.dimen.bottom_sheet_thumbnail_expanded_height)).toInt()
            )
        }
    }
}
