/*
 * Dialog offering to switch the reader to text mode. The caller should call setThemePalette before
 * the dialog is shown, because the colour resource ids travel in the arguments bundle and are read
 * back in onCreateView. The listener, by contrast, is held only in a plain field. The positive
 * button notifies the listener and then closes the dialog, while the negative button only closes
 * it.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.calnovo.sdk.R

/**
 * Dialog offering to switch the reader to text mode, tinted with the given theme palette.
 */
class SwitchToTextModeDialogFragment : ImmersiveDialogFragment() {

    private var switchToTextModeActionsListener: SwitchToTextModeActionsListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A window feature has to be requested before content is set, so it is done here on the
        // new dialog before the fragment's view is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val contentView = inflater
            .inflate(R.layout.zsdk_dialog_fragment_switch_to_text_mode, container, false)

        // With no arguments both colour steps are skipped and the layout's own colours stay. The
        // keys must match those written in setThemePalette, because getInt returns 0 for a missing
        // key and getColor fails on id 0.
        arguments?.run {
            contentView.findViewById<TextView>(R.id.zsdk_dialog_fragment_switch_to_text_mode_title_tv)
                .setTextColor(
                    ContextCompat.getColor(
                        contentView.context,
                        getInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE")
                    )
                )

            contentView.setBackgroundColor(
                ContextCompat.getColor(
                    contentView.context,
                    getInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE")
                )
            )
        }

        contentView.findViewById<Button>(R.id.zsdk_dialog_fragment_switch_to_text_mode_positive_b)
            .setOnClickListener {
                // The listener is called before the dialog closes; with no listener set, the
                // button only closes it.
                switchToTextModeActionsListener?.onSwitchToTextModeClicked()
                // Closing through onBackPressed goes the same way as the back key, as a cancel.
                dialog?.onBackPressed()
            }

        contentView.findViewById<Button>(R.id.zsdk_dialog_fragment_switch_to_text_mode_negative_b)
            .setOnClickListener {
                dialog?.onBackPressed()
            }

        return contentView
    }

    fun setSwitchToTextModeActionsListener(switchToTextModeActionsListener: SwitchToTextModeActionsListener?) {
        this.switchToTextModeActionsListener = switchToTextModeActionsListener
    }

    fun setThemePalette(
        @ColorRes titleColorId: Int,
        @ColorRes backgroundColorId: Int
    ) {
        // Replaces any earlier arguments; Fragment refuses new arguments once it is added and its
        // state saved, so this must run before showing.
        arguments = Bundle().apply {
            putInt("ARGUMENT_DIALOG_TITLE_COLOR_RESOURCE", titleColorId)
            putInt("ARGUMENT_DIALOG_BACKGROUND_COLOR_RESOURCE", backgroundColorId)
        }
    }

    /**
     * Receives the action of switching to text mode from the dialog.
     */
    interface SwitchToTextModeActionsListener {
        fun onSwitchToTextModeClicked()
    }

    companion object {
        val TAG: String = SwitchToTextModeDialogFragment::class.java.simpleName

        /**
         * Creates a new instance
         */
        fun newInstance() = SwitchToTextModeDialogFragment()
    }
}
