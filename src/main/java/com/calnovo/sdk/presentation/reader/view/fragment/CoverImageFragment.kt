/*
 * Shows a reader's cover image full-screen. onAttach requires the host to implement
 * HtmlReaderActivityInterface and keeps it. onCreate reads the CoverImageViewItem from the
 * fragment arguments. onViewCreated then forwards background taps to the host and loads the image.
 * The lateinit item must be filled in onCreate before loadCoverImage runs, or reading it throws.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.ui.common.toScaledImageUri
import app.ui.common.toUri
import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.reader.model.CoverImageViewItem
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import java.io.File
import app.ui.common.loadSource

class CoverImageFragment : Fragment() {

    private var htmlReaderInterface: HtmlReaderActivityInterface? = null
    private lateinit var coverImageViewItem: CoverImageViewItem

    /**
     * Reading this property has a side effect: it assigns coverImageViewItem. It throws if the
     * arguments or the parcelable are missing, or if the parcelable is not a CoverImageViewItem.
     */
    private val extras: Unit
        get() {
            val argument = arguments!!.getParcelable<Parcelable>(ARG_COVER_IMAGE_VIEW_ITEM)!!
            coverImageViewItem = argument as CoverImageViewItem
        }

    private fun loadCoverImage() {
        // The spinner is hidden before the load starts and is not tied to the load finishing.
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_cover_image).visibility = View.VISIBLE

        // Prefer the downloaded cover; fall back to the network image otherwise
        val file = File(coverImageViewItem.localPath)
        // If localPath names an existing file, it is loaded as a file URI. Otherwise networkPath
        // is converted with toScaledImageUri.
        if (file.exists()) {
            requireView().findViewById<ImageView>(R.id.iv_cover_image).loadSource(
                file.toUri()
            )
        } else {
            requireView().findViewById<ImageView>(R.id.iv_cover_image).loadSource(
                coverImageViewItem.networkPath.toScaledImageUri()
            )
        }
    }

    /**
     * A host that does not implement the interface fails attachment with a ClassCastException that
     * names the required interface.
     */
    private fun onAttachToContext(context: Context?) {
        try {
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // On M and above the Context overload already performs the cast, so this overload does it
        // only below M, which avoids a second assignment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Evaluating the property runs its getter, which is the only place coverImageViewItem gets
        // set.
        extras
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zsdk_fragment_cover_image, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.rl_background).setOnClickListener {
            // Does nothing while no host interface is held.
            htmlReaderInterface?.onActionUp()
        }
        loadCoverImage()
    }
}
