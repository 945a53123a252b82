@file:JvmName("CoverImageFragmentKt")

package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem

internal const val ARG_COVER_IMAGE_VIEW_ITEM = "ARG_COVER_IMAGE_VIEW_ITEM"

/**
 * Use this factory method to create a new instance of
 * [CoverImageFragment].
 * @param coverImageViewItem [CoverImageViewItem]
 * @return A new instance of fragment [CoverImageFragment].
 */
fun newInstanceOfImageFragment(
    coverImageViewItem: CoverImageViewItem
): CoverImageFragment {
    // The Bundle is attached before it is filled; it is the same object, so the item still ends up
    // in the fragment's arguments.
    val args = Bundle()
    val fragment = CoverImageFragment()
    fragment.arguments = args
    args.putParcelable(
        ARG_COVER_IMAGE_VIEW_ITEM,
        coverImageViewItem
    )
    return fragment
}
