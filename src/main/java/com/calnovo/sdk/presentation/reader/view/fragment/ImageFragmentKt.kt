@file:JvmName("ImageFragmentKt")

package com.calnovo.sdk.presentation.reader.view.fragment

import android.os.Bundle
import com.calnovo.sdk.presentation.reader.model.GalleryImage

internal const val EXTRA_GALLERY_IMAGE = "EXTRA_GALLERY_IMAGE"
/**
 * Lowest scale allowed for gallery images: 0.9 shows the image at 90% of its fitted size.
 */
internal const val MIN_SCALE = 0.9f

/**
 * Use this factory method to create a new instance of
 * [ImageFragment].
 * @param galleryImage [GalleryImage]
 * @return A new instance of fragment [ImageFragment].
 */
internal fun newInstanceOfImageFragment(
    galleryImage: GalleryImage
): ImageFragment {
    // The gallery image is stored under EXTRA_GALLERY_IMAGE, the key ImageFragment reads in
    // onCreate.
    val fragment = ImageFragment()
    val args = Bundle()
    args.putParcelable(
        EXTRA_GALLERY_IMAGE,
        galleryImage
    )
    fragment.arguments = args
    return fragment
}
