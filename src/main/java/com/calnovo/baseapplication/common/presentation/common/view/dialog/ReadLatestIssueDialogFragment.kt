/*
 * Shows a dialog that offers to open the latest issue passed in its arguments or to go back home.
 * newInstance stores the IssueDetailView in a Bundle, and onCreate injects the presenter through a
 * component built with this fragment. onViewCreated reads the issue back, fills the title, info
 * text, issue name and cover, and wires both buttons to presenter calls. As a LoadingErrorView, it
 * shows or hides progress on the hosting activity. On errors it notifies the activity listener
 * captured in onAttach, then dismisses itself.
 */
package com.calnovo.baseapplication.common.presentation.common.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di.factory.FragmentModule
import app.di.factory.ReadLatestIssueDialogModule
import app.injection.component.AppComponent
import app.injection.component.ReadLatestIssueDialogComponent
import app.issue.detail.IssueDetailView
import app.ui.common.toScaledImageUri
import com.audiencemedia.app501.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.baseapplication.common.presentation.common.view.IssueNavigator
import com.calnovo.baseapplication.common.presentation.common.view.LoadingErrorView
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.audiencemedia.app501.R.id as ViewIds
import javax.inject.Inject
import app.ui.common.dismissProgress
import app.ui.common.showProgress
import app.ui.common.loadSource

class ReadLatestIssueDialogFragment : DialogFragment(), LoadingErrorView {

    @Inject
    lateinit var presenter: IssueNavigator

    /**
     * Stays null until onViewCreated reads the arguments, and remains null if the Bundle has no
     * ISSUE_DETAIL entry. In that case the title and issue name stay empty and the read button
     * does nothing.
     */
    private var issueDetailView: IssueDetailView? = null

    /**
     * Set only when the host activity implements the listener; otherwise the error callbacks just
     * dismiss the dialog.
     */
    private var onReadLatestIssueListener: ReadLatestIssueDialogListener? = null

    private fun getApplicationComponent(): AppComponent {
        // Throws if the fragment is detached or the application is not CalnovoApplication, so
        // injection must run while attached.
        return (activity?.application as CalnovoApplication).applicationComponent
    }

    private fun initializeInjector() {
        ReadLatestIssueDialogComponent.builder()
            .applicationComponent(getApplicationComponent())
            .fragmentModule(FragmentModule(this))
            .readLatestIssueDialogModule(ReadLatestIssueDialogModule(this))
            .build()
            .inject(this)
    }

    /**
     * Inside HomeActivity the presenter is not called and the dialog only closes; in any other
     * activity the presenter is asked to go home first.
     */
    private fun onClickBackHome() {
        if (activity !is HomeActivity) {
            presenter.navigateToBackHome()
        }
        dismiss()
    }

    /**
     * Does nothing when no issue was passed. Unlike the back-home action, this does not dismiss
     * the dialog.
     */
    private fun onClickReadIssue() {
        issueDetailView?.let { issueDetailView ->
            presenter.navigateToReadLatestIssue(issueDetailView)
        }
    }

    override fun hide() {
        dismiss()
    }

    /**
     * Progress is shown and hidden on the host activity rather than in the dialog, and nothing
     * happens if the host is not an AppCompatActivity.
     */
    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let { it.dismissProgress() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is ReadLatestIssueDialogListener) {
            onReadLatestIssueListener = activity as ReadLatestIssueDialogListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because DialogFragment applies the style when it creates the dialog,
        // which happens after this point.
        setStyle(
            STYLE_NORMAL,
            R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert
        )
        // Injection runs here, while the fragment is attached, so presenter is ready before any
        // button click reaches it.
        initializeInjector()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_read_latest_subscription, container, false)
    }

    /**
     * The listener is notified before dismiss, while the fragment is still attached to its
     * activity.
     */
    override fun onNetworkError() {
        onReadLatestIssueListener?.onNetworkError()
        dismiss()
    }

    override fun onUnexpectedError() {
        onReadLatestIssueListener?.onUnexpectedError()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            issueDetailView = it.getParcelable(ARGS_ISSUE_DETAIL)
        }

        with(requireView()) {
            findViewById<TextView>(ViewIds.subcription_title_text).apply {
                text = issueDetailView?.publicationName
            }

            findViewById<TextView>(ViewIds.subscription_info_text).apply {
                text = String.format(getString(R.string.multi_subscription_read_latest_issue), issueDetailView?.publicationName)
            }

            findViewById<TextView>(ViewIds.issue_name).apply {
                text = issueDetailView?.issueName
            }

            // The cover loads only when a cover image exists and converts to a URI; otherwise the
            // ImageView keeps whatever the layout gives it.
            issueDetailView?.coverImage?.toScaledImageUri()?.let { uri ->
                findViewById<ImageView>(ViewIds.subscription_cover).apply {
                    this.loadSource(
                        uri,
                        RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)))
                }
            }

            findViewById<CalnovoConversionButton>(ViewIds.btn_back_home).apply {
                setOnClickListener {
                    onClickBackHome()
                }
            }

            findViewById<CalnovoConversionButton>(ViewIds.btn_read_issue).apply {
                setOnClickListener {
                    onClickReadIssue()
                }
            }
        }
    }

    /**
     * The error dialog is shown with the parent fragment manager before this dialog is dismissed.
     */
    override fun showForbiddenDownloadError(errorCode: Int, errorType: Int) {
        ForbiddenDownloadDialogFragment.newInstance(errorCode, errorType).show(parentFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        dismiss()
    }

    override fun showLoading(isLoading: Boolean) {
        (activity as? AppCompatActivity)?.let { it.showProgress() }
    }

    companion object {
        val TAG: String = ReadLatestIssueDialogFragment::class.java.simpleName

        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"

        /**
         * The issue travels in the arguments Bundle so it survives fragment recreation, which
         * constructor parameters would not.
         */
        fun newInstance(issueDetailView: IssueDetailView): ReadLatestIssueDialogFragment {
            return ReadLatestIssueDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
                }
            }
        }
    }
}
