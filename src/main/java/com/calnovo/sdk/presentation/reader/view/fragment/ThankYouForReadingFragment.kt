/*
 * Shows an end-of-reading screen for one issue, with its cover, the publication and issue names
 * and a configurable button, inside a host activity that must implement
 * HtmlReaderActivityInterface. The ids arrive through fragment arguments, and Dagger injects the
 * presenter in onCreate. onResume asks the presenter for issue and button data, which comes back
 * through the contract's show methods. A tap on the button goes to the presenter and also posts an
 * ArchiveEvent on the default EventBus, while background and close taps are forwarded to the host.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ui.common.toScaledImageUri
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerThankYouForReadingComponent
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule
import com.calnovo.sdk.presentation.reader.event.ArchiveEvent
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_fragment_thank_you_for_reading.*
import org.greenrobot.eventbus.EventBus
import app.ui.common.loadSource

private const val ARG_ISSUE_ID = "ARG_ISSUE_ID"
private const val ARG_PUBLICATION_ID = "ARG_PUBLICATION_ID"

/**
 * Stores both ids in the argument bundle so they survive fragment recreation; getExtras reads them
 * back in onCreate.
 */
fun newInstanceOfThankYouForReadingFragment(publicationId: Int, issueId: Int) = ThankYouForReadingFragment().apply {
    arguments = Bundle().apply {
        putInt(ARG_ISSUE_ID, issueId)
        putInt(ARG_PUBLICATION_ID, publicationId)
    }
}

class ThankYouForReadingFragment : Fragment(), ThankYouForReadingContract.View {

    /**
     * Filled by setupComponent in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: ThankYouForReadingContract.ViewActions

    /**
     * Set on attach; it is nullable, so the click handlers and closeScreen quietly do nothing
     * while it is absent.
     */
    private var htmlReaderInterface: HtmlReaderActivityInterface? = null

    /**
     * Stays 0 when there is no arguments bundle or a key is missing, because getInt falls back to
     * 0.
     */
    private var issueId = 0

    private var publicationId = 0

    private fun getExtras() {
        arguments?.let {
            issueId = it.getInt(ARG_ISSUE_ID)
            publicationId = it.getInt(ARG_PUBLICATION_ID)
        }
    }

    /**
     * Rethrows a failed cast with a message naming the required interface, so a host of the wrong
     * type fails at attach time rather than on a later click.
     */
    private fun onAttachToContext(context: Context?) {
        try {
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (ex: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }

    /**
     * Uses the synthetic view properties, so it can only run after onCreateView has returned the
     * layout; that is why onActivityCreated calls it.
     */
    private fun setViews() {
        btn_go_to_thank_you_for_reading_callback.setOnClickListener {
            presenter.onClickThankYouForReadingCallback(issueId, publicationId)
            // Posted after the presenter call with the same two ids, so default-bus subscribers
            // get an ArchiveEvent for this publication and issue.
            EventBus.getDefault().post(ArchiveEvent(publicationId, issueId))
        }
        rl_background.setOnClickListener { htmlReaderInterface?.onActionUp() }
        tv_close.setOnClickListener { htmlReaderInterface?.closeScreen() }
    }

    private fun setupComponent() {
        DaggerThankYouForReadingComponent
                .builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .thankYouForReadingModule(ThankYouForReadingModule(this))
                .build()
                .inject(this)
    }

    //region ThankYouForReadingContract@View Impl

    override fun closeScreen() {
        htmlReaderInterface?.closeScreen()
    }

    //endregion

    //region Fragment's Lifecycle Impl

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setViews()
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /**
     * This deprecated overload does the cast only below API 23; on 23 and later the cast is left
     * to the Context overload, so it does not run a second time here.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes first so the presenter exists, and the ids are read once here, before
        // onResume first uses them.
        setupComponent()
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.zsdk_fragment_thank_you_for_reading, container, false) as ViewGroup

    /**
     * Runs on every resume, so coming back to this screen reloads the issue and button data using
     * the ids read in onCreate.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadIssueInformation(issueId)
        presenter.loadButtonInfo()
    }

    //endregion

    override fun showButtonInfo() {
        // The button text comes from an SDK-wide preference string resource, not from the loaded
        // issue.
        btn_go_to_thank_you_for_reading_callback.setText(CalnovoPro.sdk().preferences.thankYouForReadingButtonTextRes)
    }

    override fun showIssueInformation(
            issueName: String,
            publicationName: String,
            coverImage: String
    ) {
        tv_thank_you_for_reading.setText(R.string.zsdk_thank_you_for_reading)

        val imageUrl = coverImage.toScaledImageUri()
        // Puts the publication and issue on separate lines; for example, "Weekly" and "Issue 12"
        // become "Weekly\nIssue 12".
        val issueInfo = "$publicationName\n$issueName"
        tv_issue_name_and_date.text = issueInfo
        // The cover is drawn with its corners rounded by the dimension resource, converted to
        // whole pixels.
        iv_thank_you_issue_image.loadSource(
                imageUrl,
                RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
        )
    }

    override fun showThankYouMessage() {
        // The toast appears only when a message preference is set; a null message shows nothing.
        CalnovoPro.sdk().preferences.thankYouForReadingActionMessage?.let { message ->
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
        }
    }
}
