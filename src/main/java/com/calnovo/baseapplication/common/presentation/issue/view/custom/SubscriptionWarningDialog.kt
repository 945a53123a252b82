/*
 * Shows a dialog whose layout, title, message, button labels and cover image all come from the
 * caller. newInstance puts every value into the fragment's arguments bundle, onCreate copies them
 * into fields, and onCreateDialog inflates the layout, fills the views it finds by id and wraps
 * the result in an AlertDialog. Taps on the two layout buttons go to the listener set through
 * setSubscriptionWarningDialogListener, and when no listener is set they do nothing. Keeping the
 * values in arguments lets the system rebuild the fragment with the same content.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.common.loadSource

class SubscriptionWarningDialog : DialogFragment() {

    /**
     * Each callback receives the dialog itself, so the caller must dismiss it; no code here
     * dismisses it on a tap.
     */
    interface DialogListener {
        fun onDialogPositiveClick(dialog: DialogFragment)
        fun onDialogNegativeClick(dialog: DialogFragment)
    }

    private var layoutRes: Int = 0
    private var title: String? = null
    private var message: String? = null
    private var positiveButtonText: String? = null
    private var negativeButtonText: String? = null
    /**
     * Not stored in the bundle, so a recreated dialog has a null listener until the setter is
     * called again.
     */
    private var dialogListener: DialogListener? = null
    private var latestIssueCoverImage: String? = null

    companion object {
        private const val LATEST_ISSUE_COVER_IMAGE_EXTRA = "LATEST_ISSUE_COVER_IMAGE_EXTRA"
        private const val TITLE_EXTRA = "TITLE_EXTRA"
        private const val MESSAGE_EXTRA = "MESSAGE_EXTRA"
        private const val LAYOUT_RES_EXTRA = "LAYOUT_RES_EXTRA"
        private const val TITLE_POSITIVE_BUTTON = "TITLE_POSITIVE_BUTTON"
        private const val TITLE_NEGATIVE_BUTTON = "TITLE_NEGATIVE_BUTTON"
        val TAG: String = SubscriptionWarningDialog::class.java.simpleName

        /**
         * Every value is non-null here, but onCreate still reads them as nullable.
         */
        fun newInstance(
            latestIssueCoverImage: String,
            layoutRes: Int,
            title: String,
            message: String,
            positiveButton: String,
            negativeButton: String
        ): SubscriptionWarningDialog = SubscriptionWarningDialog().apply {
            arguments = Bundle().apply {
                putString(LATEST_ISSUE_COVER_IMAGE_EXTRA, latestIssueCoverImage)
                putInt(LAYOUT_RES_EXTRA, layoutRes)
                putString(MESSAGE_EXTRA, message)
                putString(TITLE_EXTRA, title)
                putString(TITLE_POSITIVE_BUTTON, positiveButton)
                putString(TITLE_NEGATIVE_BUTTON, negativeButton)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, layoutRes stays 0 and every text field stays null.
        arguments?.let {
            title = it.getString(TITLE_EXTRA)
            message = it.getString(MESSAGE_EXTRA)
            layoutRes = it.getInt(LAYOUT_RES_EXTRA)
            positiveButtonText = it.getString(TITLE_POSITIVE_BUTTON)
            negativeButtonText = it.getString(TITLE_NEGATIVE_BUTTON)
            latestIssueCoverImage = it.getString(LATEST_ISSUE_COVER_IMAGE_EXTRA)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)

        val inflater = activity?.layoutInflater

        // Inflating with a null parent means layout params on the layout's root view are not
        // applied.
        val customView = inflater?.inflate(layoutRes, null)

        // Every lookup uses a safe call, so a layout lacking one of these ids skips that binding.
        customView?.findViewById<Button>(R.id.btn_positive)?.apply {
            setOnClickListener {
                dialogListener?.onDialogPositiveClick(this@SubscriptionWarningDialog)
            }
            text = positiveButtonText
        }
        customView?.findViewById<Button>(R.id.btn_cancel)?.apply {
            setOnClickListener {
                dialogListener?.onDialogNegativeClick(this@SubscriptionWarningDialog)
            }
            text = negativeButtonText
        }
        customView?.findViewById<TextView>(R.id.tv_title)?.apply { text = title }
        // The message view is looked up with an id from the sdk's R class, so layouts must use
        // that id.
        customView?.findViewById<TextView>(com.calnovo.sdk.R.id.tv_message)?.apply { text = message }
        val imageView = customView?.findViewById<ImageView>(R.id.iv_cover)

        // A local copy lets Kotlin smart-cast the mutable property to non-null for the call below.
        val latestIssueCoverImage = latestIssueCoverImage
        if (null != latestIssueCoverImage && null != imageView) {
            imageView.loadSource(
                latestIssueCoverImage.toScaledImageUri(),
                RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
            )
        }
        // Buttons come only from the custom layout; the builder gets no positive or negative
        // button.
        builder.setView(customView)

        return builder.create()
    }

    fun setSubscriptionWarningDialogListener(subscriptionWarningDialogListener: DialogListener) {
        this.dialogListener = subscriptionWarningDialogListener
    }
}
