/*
 * Shows a confirmation dialog for taking a free issue, filled from an issue detail passed in the
 * arguments. newInstance stores that detail, and onAttach takes the host as listener.
 * onCreateDialog builds and fills the views, and onStart wires the buttons. Only the positive
 * button notifies the listener, and both buttons dismiss.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import app.issue.detail.IssueDetailView
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import app.ui.common.loadSource

class FreePurchaseDialogFragment : DialogFragment() {

    private lateinit var btnCancel: Button

    private lateinit var btnPositive: Button

    private lateinit var ivCover: ImageView

    private lateinit var contentGroup: Group

    private var listener: FreePurchaseListener? = null

    private lateinit var tvMessage: TextView

    private lateinit var tvTitle: TextView

    private lateinit var pbLoading: ProgressBar

    companion object {
        val TAG: String = FreePurchaseDialogFragment::class.java.name
        const val EXTRA_ISSUE_DETAIL = "EXTRA_ISSUE_DETAIL"

        /**
         * Putting the issue detail in the arguments bundle keeps it with the fragment, so
         * onCreateDialog can read it back.
         */
        fun newInstance(issueDetailView: IssueDetailView) =
            FreePurchaseDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_ISSUE_DETAIL, issueDetailView)
                }
            }
    }

    private fun setupListeners() {
        btnPositive.setOnClickListener {
            listener?.onFreePurchasePositiveButtonClicked()
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves it null, so the positive button then
        // only dismisses.
        if (context is FreePurchaseListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws unless the fragment is attached to an activity when the dialog is
        // built.
        val builder = AlertDialog.Builder(activity!!)
        val inflater = activity!!.layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_add_issue, null)
        tvTitle = dialogView.findViewById(R.id.tv_title)
        tvMessage = dialogView.findViewById(com.calnovo.sdk.R.id.tv_message)
        ivCover = dialogView.findViewById(R.id.iv_cover)
        btnPositive = dialogView.findViewById(R.id.btn_positive)
        btnCancel = dialogView.findViewById(R.id.btn_cancel)
        pbLoading = dialogView.findViewById(R.id.pb_free_purchase_loading)
        contentGroup = dialogView.findViewById(R.id.content_group)
        builder.setView(dialogView)
        val dialog = builder.create()
        // These two settings block back-press and outside-touch dismissal, so only the buttons
        // close the dialog.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        arguments?.let { arguments ->
            val issueDetail = arguments.getParcelable<Parcelable>(EXTRA_ISSUE_DETAIL) as? IssueDetailView
            issueDetail?.run {
                coverImage.toScaledImageUri().apply {
                    ivCover.loadSource(this)
                }
                tvTitle.text = publicationName
                tvMessage.text =
                        getString(R.string.title_free_purchase_information, issueName)
            }
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the reference here stops a destroyed fragment from keeping its host activity.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Listeners are set again on each start; each call replaces the previous one, so callbacks
        // do not stack.
        setupListeners()
    }

    interface FreePurchaseListener {
        fun onFreePurchasePositiveButtonClicked()
    }
}
