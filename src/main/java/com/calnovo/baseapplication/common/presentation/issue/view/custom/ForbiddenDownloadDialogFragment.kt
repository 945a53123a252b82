/*
 * Shows a three-button alert built from the download_using_data_popup strings. It reports outcomes
 * to a ForbiddenDownloadDialogListener found on the host activity or the parent fragment, and
 * opens preferences through an injected PreferencesView. onCreate runs injection, and
 * onCreateDialog restores the ids from the arguments and builds the dialog. Once the dialog is
 * shown, DialogButtonsOnShowListener replaces the button handlers, so clicks run the fragment's
 * own methods instead of the builder's automatic dismissal.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app501.R
import app.injection.component.ForbiddenDownloadComponent
import app.di.factory.ForbiddenDownloadModule
import app.di.factory.FragmentModule
import app.issue.view.PreferencesView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import app.ui.common.dismissProgress
import javax.inject.Inject

class ForbiddenDownloadDialogFragment : DialogFragment() {

    interface ForbiddenDownloadDialogListener {
        fun onDialogCancelIssueSuccess()

        fun onDialogClosed()
    }

    /**
     * Set by initializeInjector in onCreate; openChangeSettings relies on that having happened.
     */
    @Inject lateinit var presenter: PreferencesView

    private var listener: ForbiddenDownloadDialogListener? = null
    private var publicationId: Int = 0
    private var issueId: Int = 0
    /**
     * Null means the caller gave no page index; onCreateDialog tells this apart from 0 by checking
     * for the key.
     */
    private var pageIndex: Int? = null
    private var articleId: Int? = null

    companion object {
        private const val ARGS_ARTICLE_ID: String = "ARGS_ARTICLE_ID"
        private const val ARGS_PUBLICATION_ID: String = "PUBLICATION_ID"
        private const val ARGS_ISSUE_ID: String = "ISSUE_ID"
        private const val ARGS_PAGE_INDEX: String = "PAGE_INDEX"
        val TAG = ForbiddenDownloadDialogFragment::class.java.simpleName

        @JvmStatic
        @JvmOverloads
        fun newInstance(
            publicationId: Int,
            issueId: Int,
            pageIndex: Int? = null,
            articleId: Int? = null
        ): ForbiddenDownloadDialogFragment {
            val fragment = ForbiddenDownloadDialogFragment()
            val bundle = Bundle()
            bundle.putInt(ARGS_PUBLICATION_ID, publicationId)
            bundle.putInt(ARGS_ISSUE_ID, issueId)
            // The optional values are written only when non-null, so a missing key later stands
            // for null. For example, newInstance(3, 7) stores just the two ids.
            pageIndex?.let { bundle.putInt(ARGS_PAGE_INDEX, it) }
            articleId?.let { bundle.putInt(ARGS_ARTICLE_ID, it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity takes priority over the parent fragment. If neither implements the
        // interface, listener stays null and every callback is skipped.
        if (context is ForbiddenDownloadDialogListener) {
            listener = context
        } else if (parentFragment is ForbiddenDownloadDialogListener) {
            listener = parentFragment as ForbiddenDownloadDialogListener
        }
    }

    override fun onDetach() {
        // Reports closure before dropping the reference, so the listener also hears of it when the
        // fragment leaves its host without a button click.
        listener?.onDialogClosed()
        listener = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before onCreateDialog, so presenter is ready by the time any button can
        // be pressed.
        initializeInjector()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            publicationId = it.getInt(ARGS_PUBLICATION_ID, 0)
            issueId = it.getInt(ARGS_ISSUE_ID, 0)
            // containsKey keeps an absent page index null, whereas getInt alone would return 0,
            // which looks like a real index.
            pageIndex = if (it.containsKey(ARGS_PAGE_INDEX)) it.getInt(ARGS_PAGE_INDEX) else null
            articleId = if (it.containsKey(ARGS_ARTICLE_ID)) it.getInt(ARGS_ARTICLE_ID) else null
        }
        // Requires the fragment to be attached to an activity; the !! throws otherwise.
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(R.string.download_using_data_popup_title)
        builder.setMessage(R.string.download_using_data_popup_message)
        builder.setPositiveButton(R.string.download_using_data_popup_change_settings,
                ChangeSettingsNoOpListener)
        builder.setNegativeButton(R.string.download_using_data_popup_download_in_wifi,
                DownloadInWifiNoOpListener)
        builder.setNeutralButton(R.string.download_using_data_popup_cancel, CancelNoOpListener)
        val alertDialog = builder.create()
        // The buttons exist only once the dialog is shown, so their handlers are swapped in from
        // the show listener.
        alertDialog.setOnShowListener(DialogButtonsOnShowListener())
        return alertDialog
    }

    override fun onPause() {
        (activity as AppCompatActivity?)?.let {
            it.dismissProgress()
        }
        super.onPause()
    }

    private fun initializeInjector() {
        // The application must be a CalnovoApplication, whose applicationComponent serves as the
        // parent for this component.
        ForbiddenDownloadComponent.builder()
            .applicationComponent((activity?.application as CalnovoApplication).applicationComponent)
            .fragmentModule(FragmentModule(this))
            .forbiddenDownloadModule(ForbiddenDownloadModule())
            .build()
            .inject(this)
    }

    fun cancelDownload() {
        // The listener hears of the cancellation before the dialog is dismissed and closure is
        // reported.
        listener?.onDialogCancelIssueSuccess()
        closeDialog()
    }

    fun closeDialog() {
        // dismiss is called explicitly because the replaced button handlers bypass AlertDialog's
        // automatic dismissal.
        dismiss()
        listener?.onDialogClosed()
    }

    fun openChangeSettings() {
        presenter.openPreferences()
    }

    inner class DialogButtonsOnShowListener : DialogInterface.OnShowListener {
        override fun onShow(dialog: DialogInterface) {
            // Uses the fragment's own dialog, which is the same AlertDialog this listener was set
            // on.
            val alertDialog = this@ForbiddenDownloadDialogFragment.dialog as AlertDialog
            val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The positive button opens preferences and then closes, the negative button only
            // closes, and the neutral button cancels the download and closes.
            positiveButton.setOnClickListener(OpenSettingsClickListener())

            val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setOnClickListener(CloseDialogClickListener())

            val neutralButton = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            neutralButton.setOnClickListener(CancelDownloadClickListener())
        }

        inner class OpenSettingsClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                openChangeSettings()
                closeDialog()
            }
        }

        inner class CloseDialogClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                closeDialog()
            }
        }

        inner class CancelDownloadClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                cancelDownload()
            }
        }
    }

    // Builder placeholders; the buttons' real click handling is set in DialogButtonsOnShowListener.
    private object ChangeSettingsNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = Unit
    }

    private object DownloadInWifiNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = Unit
    }

    private object CancelNoOpListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) = Unit
    }
}
