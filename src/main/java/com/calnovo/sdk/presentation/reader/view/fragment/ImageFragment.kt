/*
 * Shows a single gallery image that can be zoomed. onCreate reads the GalleryImage from the
 * arguments. onActivityCreated then picks a URL for the current orientation, loads it as a file if
 * that path exists and as a scaled URI otherwise, and sets up the scale limits and the double-tap
 * zoom toggle.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.common.toScaledImageUri
import app.ui.common.toUri
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.GalleryImage
import kotlinx.android.synthetic.main.zsdk_fragment_image.*
import java.io.File
import app.ui.common.loadMemorySafeSource

class ImageFragment : Fragment() {

    /**
     * Stays null when there are no arguments, and getImageUrl then returns an empty string.
     */
    private var galleryImage: GalleryImage? = null

    private fun getExtras() {
        arguments?.let {
            galleryImage = it.getParcelable(EXTRA_GALLERY_IMAGE)
        }
    }

    private fun getImageUrl(): String {
        galleryImage?.let {
            val imageUrl = when (resources.configuration.orientation) {
                // In portrait, portraitUrl is used unless it is null or empty, in which case
                // landscapeUrl is used. Any other orientation reverses this preference, so
                // landscape with a null landscapeUrl falls back to portraitUrl.
                Configuration.ORIENTATION_PORTRAIT -> if (it.portraitUrl?.isNotEmpty() == true) it.portraitUrl else it.landscapeUrl
                else -> if (it.landscapeUrl?.isNotEmpty() == true) it.landscapeUrl else it.portraitUrl

            }

            imageUrl?.let {
                return@getImageUrl it
            }
        }
        // Reached when there is no galleryImage, or when the chosen URL is null.
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zsdk_fragment_image, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setData()
    }

    private fun setData() {
        // Despite its name, this holds whichever URL the orientation rule picked, and it is tried
        // as a local file path first.
        val portraitUrl = getImageUrl()
        val file = File(portraitUrl)
        if (file.exists()) {
            imageView.loadMemorySafeSource(file.toUri())
        } else {
            imageView.loadMemorySafeSource(
                portraitUrl.toScaledImageUri()
            )
        }
        // Keep a newly set image from being shown below the minimum scale
        imageView.setOnDrawableChangedListener {
            if (imageView.getScale() < MIN_SCALE) {
                // A duration of 0 applies the minimum scale at once, without animation.
                imageView.zoomTo(MIN_SCALE, 0L)
            }
        }
        // The view's own double-tap handling is turned off, and the listener below supplies a
        // two-state toggle instead.
        imageView.setDoubleTapEnabled(false)
        imageView.setDoubleTapListener {
            // The comparison is exact, so only a scale of exactly 0.9 zooms to the maximum. Any
            // other scale, for example 1.5, animates back to 0.9 over 500 ms.
            if (imageView.getScale() == MIN_SCALE) {
                imageView.zoomTo(imageView.getMaxScale(), 500L)
            } else {
                imageView.zoomTo(MIN_SCALE, 500L)
            }
        }
    }
}
