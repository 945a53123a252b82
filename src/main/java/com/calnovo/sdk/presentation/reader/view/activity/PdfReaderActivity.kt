/*
 * PDF-mode issue reader built around reader_view, a PdfReaderView that draws pages, thumbnails and
 * its own bottom bar. An injected presenter handles bookmarks, navigation, theme checks and
 * tracking. onCreate wires up the component, toolbar, view listeners and TOC, then opens the issue
 * with the presenter's thumbnails. It picks the start page from the intent, the saved state or the
 * issue's lastItemRead. Each page selection posts a download priority event while the issue is
 * incomplete, and downloader events feed page completions and progress back into the view. Dialogs
 * work in two steps: the fragment is created, the presenter checks the theme, and a theme-specific
 * callback applies a palette and shows it.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.calnovo.common.domain.exception.CalnovoErrorType.MobileDataDownloadNotAllowed
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.common.extension.getScreenBrightness
import com.calnovo.sdk.common.extension.setScreenBrightness
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.domain.repository.FileSystemRepository
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPdfReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ActivityModule
import com.calnovo.sdk.presentation.dagger.module.PdfReaderModule
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadFinishedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadPdfPageCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.BookmarkPdfPageDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.OnClickPdfToBookmarkItemListener
import com.calnovo.sdk.presentation.reader.view.custom.OnClickStoryItemListener
import com.calnovo.sdk.presentation.reader.view.custom.PdfControlListener
import com.calnovo.sdk.presentation.reader.view.custom.PdfReaderView
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.StoriesAvailableOnPageDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.SwitchToTextModeDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsListener
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import com.calnovo.sdk.utils.AnimationUtils
import com.calnovo.sdk.utils.StringUtils
import app.analytics.AnalyticsTracker
import app.ui.common.setGone
import app.ui.common.setVisible
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.zsdk_pdf_activity_reader.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Saved-state key for the orientation at save time. It is written only after a rotation, and the
 * same text is also used as a literal in onSaveInstanceState and setPdfReaderCurrentPage.
 */
const val EXTRA_LAST_ORIENTATION = "extra_last_orientation"

private val TAG = PdfReaderActivity::class.java.simpleName

class PdfReaderActivity : BaseReaderActivity(), PdfControlListener, PdfReaderContract.View,
    PdfReaderView.PdfReaderViewListeners, OnClickStoryItemListener, OnClickPdfToBookmarkItemListener,
    ReaderBottomBar.BottomBarListeners, TextToolsListener.PdfModeActions,
    SwitchToTextModeDialogFragment.SwitchToTextModeActionsListener {

    @Inject lateinit var presenter: PdfReaderContract.ViewActions

    /**
     * Set when the user scrolls the navigation bar and cleared on every tap toggle. hideComponents
     * reads it, and it is volatile, so a write from one thread is seen by reads on any other.
     */
    @Volatile private var autoHideCancelled = false
    /**
     * True between onPause and onResume. hideComponents checks it.
     */
    private var isPaused = false
    /**
     * True when the activity was rebuilt from a saved state bundle.
     */
    private var recreatedView = false
    @Inject lateinit var fileSystemRepository: FileSystemRepository
    private var readingTimeStart: Long = 0
    /**
     * Orientation recorded in onCreate. onSaveInstanceState compares it with the current one to
     * detect a rotation.
     */
    private var currentOrientation: Int = 0
    /**
     * Brightness from the preferences, or the real screen brightness when the stored value is -1.
     * It is passed to the text tools dialog.
     */
    private var currentBrightness: Int = 0

    private var storiesAtThisPageDialogFragment: StoriesAvailableOnPageDialogFragment? = null

    private var bookmarkPdfPageDialogFragment: BookmarkPdfPageDialogFragment? = null

    private var switchToTextModeDialogFragment: SwitchToTextModeDialogFragment? = null

    /**
     * A page turn hides the bars and sends the page-read event for the page being left, before
     * onPageChanged restarts the clock.
     */
    override fun onBeginPageChange() {
        hideComponents()
        trackEventPageRead()
    }

    /**
     * The theme is read back from the reader view, not from the readerTheme field.
     */
    override fun getCurrentReaderTheme(): ReaderTheme {
        return reader_view.currentReaderTheme
    }

    override fun getCurrentStoryIndex(): Int {
        return reader_view.currentPage
    }

    override var showMenuHowToNavigate: Boolean = true

    /**
     * Left empty, so this reader rotates freely on phones.
     */
    override fun lockOrientationOnPhone() {
        // orientation is not locked for this activity
    }

    /**
     * The layout must exist before reader_view is touched. setupComponent must run before
     * setupPdfView, which passes in the injected fileSystemRepository, and before openIssue, which
     * needs the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recreatedView = savedInstanceState != null
        currentOrientation = resources.configuration.orientation
        setContentView(R.layout.zsdk_pdf_activity_reader)
        setupComponent()
        setupToolbar()
        setupPdfView()
        setupTocLayout()
        reader_view.openIssue(issueInformation, presenter.getThumbnails())
        // Falls back to page 0 when nothing has been read. For a fresh start with no extra, this
        // value is used directly. Page 0 then triggers the issue-start tracking in onPageSelected.
        val lastPageRead = if (issueInformation.lastItemRead != null) issueInformation.lastItemRead else 0
        if (savedInstanceState == null) {
            val intExtra = intent.getIntExtra("EXTRA_CURRENT_RELATIVE_PAGE", lastPageRead!!)
            reader_view.currentPage = intExtra
            onPageSelected(intExtra)
        } else {
            val index = setPdfReaderCurrentPage(
                savedInstanceState,
                savedInstanceState.getInt("EXTRA_CURRENT_RELATIVE_PAGE", lastPageRead!!)
            )
            reader_view.currentPage = index
            onPageSelected(index)
        }
        if (errorInReader(savedInstanceState)) {
            showRetrySnackBar()
        } else {
            ReaderTrackerHelper.trackActionReaderOpening(this, issueInformation)
        }
        // Both are presenter requests. loadPreferences answers through loadTextToolsPreferences,
        // which applies the theme and brightness.
        presenter.isTextModeEnable()
        presenter.loadPreferences()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroy() {
        reader_view.destroy()
        super.onDestroy()
    }

    /**
     * isPaused is cleared before anything else. The reader view resumes and the reading clock
     * restarts.
     */
    override fun onResume() {
        isPaused = false
        super.onResume()
        reader_view.resume()
        readingTimeStart = System.currentTimeMillis()
    }

    /**
     * A visible text tools dialog is dismissed on pause. The page-read event is sent using time
     * counted since the last resume or page change.
     */
    override fun onPause() {
        isPaused = true
        super.onPause()
        reader_view.pause()
        if (textToolsDialog != null && textToolsDialog!!.isVisible) {
            textToolsDialog!!.dismiss()
        }
        trackEventPageRead()
    }

    /**
     * The orientation is saved only when it differs from the one seen in onCreate. The visible
     * page is always saved, along with whether the error snackbar is showing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val localCurrentOrientation = resources.configuration.orientation
        if (currentOrientation != localCurrentOrientation) {
            outState.putInt("extra_last_orientation", currentOrientation)
        }
        outState.putInt("EXTRA_CURRENT_RELATIVE_PAGE", reader_view.currentVisiblePage)
        outState.putBoolean("EXTRA_SHOW_ERROR", isShowingError())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.setScreenBrightness(-1)
        ReaderTrackerHelper.trackActionReaderClosing(this, issueInformation, ReadMode.PDF)
    }

    /**
     * A new intent reuses the running reader. The target page is chosen the same way as on a fresh
     * start: the extra, then lastItemRead, then 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val lastPageRead = if (issueInformation.lastItemRead != null) issueInformation.lastItemRead else 0
        val intExtra = intent.getIntExtra("EXTRA_CURRENT_RELATIVE_PAGE", lastPageRead!!)
        reader_view.currentPage = intExtra
        onPageSelected(intExtra)
    }

    override fun onPageClicked() {
        toggleComponents()
    }

    /**
     * The PDF index is converted to the presenter's relative index. The reading clock restarts
     * here, so each page's time starts at its change.
     */
    override fun onPageChanged(position: Int) {
        presenter.onPageSelected(reader_view.convertPdfIndexToRelativeIndex(position))
        readingTimeStart = System.currentTimeMillis()
    }

    /**
     * While the issue is incomplete, this asks the downloader to start at this page, with content
     * type 0. Page 0 sends the issue-start event and screen; a page equal to numPdfPages marks the
     * issue finished. If numPdfPages were 0, only the first branch of the when would run.
     */
    override fun onPageSelected(pageNumber: Int) {
        if (!issueInformation.isFullDownloaded) {
            EventBus.getDefault().post(
                DownloadChangePriorityEvent(issueInformation.publicationId,
                    issueInformation.issueId, 0, pageNumber)
            )
        } else {
            reader_view.setDownloadProgress(0)
        }
        when (pageNumber) {
            0 -> {
                trackEventPdfIssueStart(issueInformation)
                trackScreenPdfIssueStart(issueInformation)
            }
            issueInformation.numPdfPages -> issueInformation.isFinishedReading = true
        }
    }

    override fun onHyperLinkClicked(url: String) {
        presenter.navigateToUrl(url)
    }

    /**
     * When no app can handle the mail request, the exception is only logged and nothing is shown
     * to the user.
     */
    override fun onMailToLinkClicked(email: String) {
        try {
            presenter.sendEmailToRecipients(email)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "There are no email clients installed")
        }
    }

    override fun showRetryView() {
        reader_view.hideProgressBar()
        reader_view.onDownloadError()
        showRetrySnackBar()
    }

    override fun showError(cause: Exception) {
        Toast.makeText(this, R.string.zsdk_unexpected_error_message,
            Toast.LENGTH_SHORT).show()
        Log.e(TAG, "Pdf Reader Unexpected Error", cause)
    }

    override fun onClickMenuHowToNavigate() {
        super.onClickMenuHowToNavigate()
        presenter.navigateToHowTo(getString(R.string.zsdk_an_value_sourcescreen_pdf_reader))
    }

    /**
     * itemIndex is used both as the article id in tracking and as the index for opening the HTML
     * reader.
     */
    override fun onClickStoryItem(itemIndex: Int, itemView: android.view.View) {
        trackActionChangePDFtoTextPopUp(itemIndex)
        presenter.navigateToHtmlReader(itemIndex)
    }

    override fun onClickOtherStories(
        storiesAvailableOnPage: List<StoriesAvailableOnPageViewItem>,
        itemView: android.view.View
    ) {
        showStoriesAtThisPageDialog(storiesAvailableOnPage, R.string.zsdk_articles_at_this_page)
    }

    /**
     * Creates and shows a new dialog only when none exists or the existing one is not attached, so
     * a second tap does not add a duplicate.
     */
    override fun showTextTools() {
        if (textToolsDialog != null) {
            if (!textToolsDialog!!.isAdded) {
                showTextToolsDialog()
            }
        } else {
            showTextToolsDialog()
        }
    }

    /**
     * The thumbnail goes through onPageSelected for download priority and tracking. It does not
     * set reader_view.currentPage itself.
     */
    override fun onThumbnailPressed(thumbnailPosition: Int) {
        trackClickPageThumbnailBar(issueInformation)
        onPageSelected(thumbnailPosition)
    }

    override fun onTableOfContentsClicked() {
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).show()
        }
        trackClickOverview()
    }

    override fun onTextToolsClicked() {
        presenter.onTextToolsClicked()
    }

    override fun onBookmarkClicked() {
        onBookmarkSelected()
    }

    /**
     * The dialog path and the toolbar path, in onReaderModeChanged, track different events but
     * both end in switchToTextReaderMode with the visible page.
     */
    override fun onSwitchToTextModeClicked() {
        val page = reader_view.getCurrentVisiblePage()
        trackActionChangePdfToTextPopUp(issueInformation, page)
        switchToTextReaderMode(page)
    }

    /**
     * The presenter gets both the old and the new theme before the field and the view switch to
     * the new one.
     */
    override fun onThemeModeChanged(oldThemeMode: ReaderTheme, newThemeMode: ReaderTheme) {
        presenter.onReaderThemeChanged(oldThemeMode, newThemeMode)
        readerTheme = newThemeMode
        reader_view.setCurrentTheme(readerTheme)
    }

    /**
     * The dialog is created before the theme check, so the theme callback finds it ready to style
     * and show.
     */
    override fun onTextToolFeatureNotAvailable() {
        switchToTextModeDialogFragment = SwitchToTextModeDialogFragment.newInstance()
        presenter.checkCurrentThemeToShowSwitchToTextModeDialog()
    }

    /**
     * Changes are applied to the window right away. Only onBrightnessSaved hands the value to the
     * presenter to be kept.
     */
    override fun onBrightnessChanged(newBrightness: Int) {
        this.setScreenBrightness(newBrightness)
    }

    override fun onBrightnessSaved(newBrightness: Int) {
        presenter.setScreenBrightness(newBrightness)
    }

    override fun onReaderModeChanged(readerMode: ReadMode, newReaderMode: ReadMode) {
        val page = reader_view.getCurrentVisiblePage()
        trackActionChangePDFtoTextToolbar(issueInformation, page)
        switchToTextReaderMode(page)
    }

    /**
     * In landscape the visible page index is reduced by one before the presenter maps it to a
     * story. For example, visible page 7 becomes 6.
     */
    private fun switchToTextReaderMode(page: Int) {
        val pageToSwitch = if (UIUtilsSDK.isLandscape(this)) page - 1 else page
        presenter.onTextModeClicked(pageToSwitch)
    }

    override fun setReadingProgress(progressPercentage: Float) {
        reader_view.setReadingProgress(progressPercentage)
    }

    /**
     * Each theme passes the bottom bar and toolbar to the base styling, then sets the bottom sheet
     * colour and page background, then restyles the TOC if it is present. Dark and light use the
     * platform's black and white.
     */
    override fun onGreyThemeSelected() {
        super.onGreyThemeSelected(reader_view.findViewById(R.id.bottom_bar),
            pdf_toolbar, pdf_toolbar_title)
        reader_view.setPdfNavigationBottomSheetColorMode(
            R.color.zsdk_pdf_grey_mode_bottom_sheet_bkg
        )
        reader_view.setPdfBackground(R.color.zsdk_grey_mode_bkg)
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).onGreyThemeSelected()
        }
    }

    override fun onLightThemeSelected() {
        super.onLightThemeSelected(reader_view.findViewById(R.id.bottom_bar),
            pdf_toolbar, pdf_toolbar_title)
        reader_view.setPdfNavigationBottomSheetColorMode(
            R.color.zsdk_pdf_day_mode_bottom_sheet_bkg
        )
        reader_view.setPdfBackground(android.R.color.white)
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).onLightThemeSelected()
        }
    }

    override fun onSepiaThemeSelected() {
        super.onSepiaThemeSelected(reader_view.findViewById(R.id.bottom_bar),
            pdf_toolbar, pdf_toolbar_title)
        reader_view.setPdfNavigationBottomSheetColorMode(
            R.color.zsdk_pdf_sepia_mode_bottom_sheet_bkg
        )
        reader_view.setPdfBackground(R.color.zsdk_sepia_mode_bkg)
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).onSepiaThemeSelected()
        }
    }

    override fun onDarkThemeSelected() {
        super.onDarkThemeSelected(reader_view.findViewById(R.id.bottom_bar),
            pdf_toolbar, pdf_toolbar_title)
        reader_view.setPdfNavigationBottomSheetColorMode(
            R.color.zsdk_pdf_night_mode_bottom_sheet_bkg
        )
        reader_view.setPdfBackground(android.R.color.black)
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).onDarkThemeSelected()
        }
    }

    /**
     * Callback for presenter.loadPreferences. The theme goes to both the field and the view, and
     * the brightness is then applied or read.
     */
    override fun loadTextToolsPreferences(viewModePreference: ReaderTheme, brightnessPreference: Int) {
        readerTheme = viewModePreference
        currentBrightness = brightnessPreference
        reader_view.setCurrentTheme(readerTheme)
        loadScreenBrightness()
    }

    /**
     * -1 means no saved brightness. In that case the current screen brightness is read into the
     * field and the window is left unchanged.
     */
    private fun loadScreenBrightness() {
        if (currentBrightness == -1) {
            currentBrightness = this.getScreenBrightness()
        } else {
            this.setScreenBrightness(currentBrightness)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        reader_view.purgeMemory()
    }

    /**
     * A download starting for another issue dismisses this reader's error snackbar and any error
     * dialog that is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onIssueStarted(event: DownloadIssueStartedEvent) {
        if (event.issueId != issueInformation.issueId) {
            errorSnackBar?.dismiss()
            if (errorDialog != null && errorDialog!!.isShowing) {
                errorDialog!!.dismiss()
            }
        }
    }

    /**
     * Not filtered by issue. It marks both downloads done, hands the info to the presenter and
     * clears the progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onDownloadFinished(event: DownloadFinishedEvent) {
        issueInformation.setHtmlDownloadCompleted(true)
        issueInformation.setPdfDownloadCompleted(true)
        presenter.setUpdatedIssueInformation(issueInformation)
        reader_view.setDownloadProgress(0)
    }

    /**
     * Only events for this publication and issue show the progress bar. The inner check repeats
     * the outer condition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
        if (issueInformation.publicationId == event.publicationId && issueInformation.issueId == event.issueId) {
            reader_view.showProgressBar()
            if (event.issueId == issueInformation.issueId && event.publicationId == issueInformation.publicationId) {
                val downloadProgress = event.issuePercent.toInt()
                reader_view.setDownloadProgress(downloadProgress)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onDownloadError(event: DownloadErrorEvent) {
        if (issueInformation.publicationId == event.publicationId && issueInformation.issueId == event.issueId) {
            presenter.onDownloadError(event.exception)
        }
    }

    /**
     * Passes the finished page number for this issue to the view, so that page can be drawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) fun onDownloadPdfPageCompleted(event: DownloadPdfPageCompletedEvent) {
        if (issueInformation.publicationId == event.publicationId && issueInformation.issueId == event.issueId) {
            reader_view.downloaderResponseEvent(event.pageNumber)
        }
    }

    override fun trackOnTextToolsClicked() {
        val trackingParams = HashMap<String, String>()
        trackingParams[getString(R.string.zsdk_an_param_reading_mode_origin)] =
            getString(R.string.zsdk_an_click_text_tools)
        trackingParams[getString(R.string.zsdk_an_param_issue_id)] = issueInformation.issueId.toString()
        trackingParams[getString(R.string.zsdk_an_param_publication_id)] =
            issueInformation.publicationId.toString()
        trackingParams[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.PDF.toString()
        trackingParams[getString(R.string.zsdk_an_param_page_number)] =
            reader_view.getCurrentVisiblePage().toString()
    }

    override fun trackChangesScreenBrightness() {
        trackActionChangeScreenBrightness()
    }

    /**
     * Parameters are keyed by string resource ids. A null issue or a null isAdPage becomes the
     * text "null" through toString.
     */
    override fun trackClickReaderHyperlink(
        currentIssue: IssueInformation?, pageIndex: Int,
        articleId: Int,
        hyperLink: String?,
        readerMode: ReadMode, isAdPage: Boolean?
    ) {
        val params = SparseArray<String>()
        params.put(R.string.zsdk_an_param_issue_id, currentIssue?.issueId.toString())
        params.put(R.string.zsdk_an_param_publication_id, currentIssue?.publicationId.toString())
        params.put(R.string.zsdk_an_param_article_id, articleId.toString())
        params.put(R.string.zsdk_an_param_page, pageIndex.toString())
        params.put(R.string.zsdk_an_param_url, hyperLink)
        params.put(R.string.zsdk_an_param_reading_mode, readerMode.toString())
        params.put(R.string.zsdk_an_param_AdPage, isAdPage.toString())
        presenter.trackClickHyperlink(params)
    }

    /**
     * Both bookmark events share the same parameters, and only the delete event adds the source
     * screen.
     */
    override fun trackAddPdfBookmark(folioNumber: Int) {
        val trackParams = getTrackingParamsForPdfBookmarks(issueInformation, folioNumber)
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_add_pdf_bookmark),
            trackParams)
    }

    override fun trackDeletePdfBookmark(folioNumber: Int) {
        val trackParams = getTrackingParamsForPdfBookmarks(issueInformation, folioNumber)
        trackParams[getString(R.string.zsdk_an_param_sourcescreen)] =
            getString(R.string.zsdk_an_value_sourcescreen_reader)
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_delete_pdf_bookmark),
            trackParams)
    }

    override fun onPdfBookmarkFromDialogClicked(pageNumber: Int) {
        presenter.onBookmarkItemSelected(pageNumber)
    }

    override fun animateBookmarkSet(pageNumber: Int) {
        reader_view.animateBookmarkSet(pageNumber)
    }

    override fun close() {
        finish()
    }

    override fun showPage(pdfPageNumber: Int, folioNumber: Int) {

    }

    /**
     * The flag is always stored. The bookmark icon in the view is updated only when bookmarks are
     * enabled in the SDK preferences.
     */
    override fun toggleBookmarks(isBookmarked: Boolean) {
        currentPageHasBookmarks = isBookmarked
        if (CalnovoPro.sdk().preferences.isBookmarkEnabled) {
            reader_view.setBookmarkStatus(currentPageHasBookmarks)
        }
    }

    override fun toggleStoryDependentFeatures(storyThumbnailAvailable: Boolean) {
        reader_view.toggleTextModeButton(storyThumbnailAvailable)
    }

    override fun disableSwitchToTextOption() {
        reader_view.setSwitchToTextEnable(false)
    }

    override fun enableSwitchToTextOption() {
        reader_view.setSwitchToTextEnable(true)
    }

    /**
     * Replaces the issue object, so every later read of issueInformation, including in the event
     * filters, sees the update.
     */
    override fun updateIssueInformation(updatedIssueInformation: IssueInformation) {
        issueInformation = updatedIssueInformation
    }

    override fun onScale(focusX: Float, focusY: Float, gapBetweenFingers: Double) {

    }

    override fun onScaleEnd() {

    }

    override fun isShowingError(): Boolean {
        return errorSnackBar != null && errorSnackBar!!.isShown
    }

    override fun showForbiddenDownloadError(calnovoErrorType: MobileDataDownloadNotAllowed) {
    }

    override fun onSwipeUp() {

    }

    override fun onBlankDocCreated() {

    }

    /**
     * The first step of the dialog flow: create the fragment, then let the presenter's theme check
     * call one of the showSelectStoryDialogIn methods.
     */
    override fun showStoriesAtThisPageDialog(
        storiesOnPage: List<StoriesAvailableOnPageViewItem>,
        titleId: Int
    ) {
        storiesAtThisPageDialogFragment = StoriesAvailableOnPageDialogFragment.newInstance(
            storiesOnPage,
            R.layout.zsdk_stories_available_on_page_dialog, getString(titleId)
        )
        presenter.checkCurrentThemeToShowSelectStoryDialog()
    }

    /**
     * If no fragment was prepared, the palette is skipped and showSelectStoryDialog does nothing
     * because of its safe calls.
     */
    override fun showSelectStoryDialogInGreyTheme() {
        if (storiesAtThisPageDialogFragment != null) {
            storiesAtThisPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_grey_theme,
                R.color.zsdk_select_story_dialog_card_item_background_grey_theme,
                R.color.zsdk_select_story_dialog_background_grey_theme
            )
        }
        showSelectStoryDialog()
    }

    override fun showSelectStoryDialogInLightTheme() {
        if (storiesAtThisPageDialogFragment != null) {
            storiesAtThisPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_light_theme,
                R.color.zsdk_select_story_dialog_card_item_background_light_theme,
                R.color.zsdk_select_story_dialog_background_light_theme
            )
        }
        showSelectStoryDialog()
    }

    override fun showSelectStoryDialogInSepiaTheme() {
        if (storiesAtThisPageDialogFragment != null) {
            storiesAtThisPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_sepia_theme,
                R.color.zsdk_select_story_dialog_card_item_background_sepia_theme,
                R.color.zsdk_select_story_dialog_background_sepia_theme
            )
        }
        showSelectStoryDialog()
    }

    override fun showSelectStoryDialogInDarkTheme() {
        if (storiesAtThisPageDialogFragment != null) {
            storiesAtThisPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_dark_theme,
                R.color.zsdk_select_story_dialog_card_item_background_dark_theme,
                R.color.zsdk_select_story_dialog_background_dark_theme
            )
        }
        showSelectStoryDialog()
    }

    private fun showSelectStoryDialog() {
        storiesAtThisPageDialogFragment?.show(supportFragmentManager,
            StoriesAvailableOnPageDialogFragment.TAG)
        storiesAtThisPageDialogFragment?.setOnClickStoryItemListener(this)
    }

    /**
     * Same two-step flow as the story dialog: create the fragment here, then style and show it
     * from the theme callback.
     */
    override fun showPdfBookmarkDialog(pdfPageBookmarks: List<PdfToBookmarkViewItem>) {
        bookmarkPdfPageDialogFragment = BookmarkPdfPageDialogFragment.newInstance(pdfPageBookmarks)
        presenter.checkCurrentThemeToShowPdfBookmarksDialog()
    }

    override fun showPdfBookmarkDialogInGreyTheme() {
        if (bookmarkPdfPageDialogFragment != null) {
            bookmarkPdfPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_grey_theme,
                R.color.zsdk_bookmarks_page_dialog_background_grey_theme
            )
        }
        showPdfBookmarksDialog()
    }

    override fun showPdfBookmarkDialogInLightTheme() {
        if (bookmarkPdfPageDialogFragment != null) {
            bookmarkPdfPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_light_theme,
                R.color.zsdk_bookmarks_page_dialog_background_light_theme
            )
        }
        showPdfBookmarksDialog()
    }

    override fun showPdfBookmarkDialogInSepiaTheme() {
        if (bookmarkPdfPageDialogFragment != null) {
            bookmarkPdfPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_sepia_theme,
                R.color.zsdk_bookmarks_page_dialog_background_sepia_theme
            )
        }
        showPdfBookmarksDialog()
    }

    override fun showPdfBookmarkDialogInDarkTheme() {
        if (bookmarkPdfPageDialogFragment != null) {
            bookmarkPdfPageDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_dark_theme,
                R.color.zsdk_bookmarks_page_dialog_background_dark_theme
            )
        }
        showPdfBookmarksDialog()
    }

    private fun showPdfBookmarksDialog() {
        bookmarkPdfPageDialogFragment?.show(supportFragmentManager,
            BookmarkPdfPageDialogFragment.TAG)
        bookmarkPdfPageDialogFragment?.setOnClickPdfToBookmarkItemListener(this)
    }

    /**
     * The listener is attached before show, unlike the other two dialogs, which attach theirs
     * after.
     */
    private fun showSwitchToTextModeDialog() {
        switchToTextModeDialogFragment?.setSwitchToTextModeActionsListener(this)
        switchToTextModeDialogFragment?.show(supportFragmentManager,
            SwitchToTextModeDialogFragment.TAG)
    }

    override fun showSWitchToTextModeDialogInLightTheme() {
        if (switchToTextModeDialogFragment != null) {
            switchToTextModeDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_light_theme,
                R.color.zsdk_select_story_dialog_background_light_theme
            )
        }
        showSwitchToTextModeDialog()
    }

    override fun showSWitchToTextModeDialogInGreyTheme() {
        if (switchToTextModeDialogFragment != null) {
            switchToTextModeDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_grey_theme,
                R.color.zsdk_select_story_dialog_background_grey_theme
            )
        }
        showSwitchToTextModeDialog()
    }

    override fun showSWitchToTextModeDialogInSepiaTheme() {
        if (switchToTextModeDialogFragment != null) {
            switchToTextModeDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_sepia_theme,
                R.color.zsdk_select_story_dialog_background_sepia_theme
            )
        }
        showSwitchToTextModeDialog()
    }

    override fun showSwitchToTextModeDialogInDarkTheme() {
        if (switchToTextModeDialogFragment != null) {
            switchToTextModeDialogFragment!!.setThemePalette(
                R.color.zsdk_dialog_title_dark_theme,
                R.color.zsdk_select_story_dialog_background_dark_theme
            )
        }
        showSwitchToTextModeDialog()
    }

    /**
     * The publication name is shown only when the issue name is not empty; otherwise the title is
     * blank. The action bar's own title is turned off, so only pdf_toolbar_title shows text.
     */
    private fun setupToolbar() {
        pdf_toolbar_title.text = if (!StringUtils.isEmptyOrNull(issueInformation.issueName))
            issueInformation.publicationName
        else
            ""

        setSupportActionBar(pdf_toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Portrait bookmarks the visible page directly. Landscape shows page pairs: page 0 bookmarks
     * page 1. Otherwise the presenter lists the pages that can be bookmarked; more than one opens
     * a choice dialog, exactly one is bookmarked directly, and none does nothing.
     */
    private fun onBookmarkSelected() {
        val page = reader_view.getCurrentVisiblePage()
        if (UIUtilsSDK.isLandscape(applicationContext)) {
            if (page == 0) {
                presenter.onBookmarkItemSelected(page + 1)
            } else {
                val pdfPageBookmarks = presenter.getPdfThumbnailToBookmark(page)
                if (pdfPageBookmarks.size > 1) {
                    showPdfBookmarkDialog(pdfPageBookmarks)
                } else if (pdfPageBookmarks.size == 1) {
                    presenter.onBookmarkItemSelected(page)
                }
            }
        } else {
            presenter.onBookmarkItemSelected(page)
        }
    }

    /**
     * PDF mode passes no font size. The flag after the brightness is true when the issue does not
     * allow HTML.
     */
    private fun showTextToolsDialog() {
        textToolsDialog = TextToolsDialogFragment.newInstance(readerTheme, null, ReadMode.PDF, currentBrightness,
            !issueInformation.isAllowHtml, CalnovoPro.sdk().preferences.isTTSEnabled)
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    /**
     * With focusListener false, the toolbar is set gone at once. With the default true, and only
     * while not cancelled, not paused and shown, it is set visible and the flag is cleared. In
     * every case the slide animations then hide the toolbar, bottom navigation and page sheet.
     */
    private fun hideComponents(focusListener: Boolean = true) {
        if (!focusListener) {
            setGone(pdf_toolbar)
        } else if (!autoHideCancelled && !isPaused && pdf_toolbar.isShown) {
            setVisible(pdf_toolbar)
            autoHideCancelled = false
        }

        AnimationUtils.slideUpTop(pdf_toolbar)
        reader_view.hideBottomNavigation()
        AnimationUtils.slideDownBottom(pdf_pages_bottom_sheet)
    }

    override fun onNavBarScrolled() {
        autoHideCancelled = true
    }

    /**
     * A tap clears the scroll cancel flag, then hides the bars if the toolbar is showing, or
     * slides all three back in if it is not.
     */
    private fun toggleComponents() {
        autoHideCancelled = false
        if (pdf_toolbar.isShown) {
            hideComponents()
        } else {
            AnimationUtils.slideDownFromTop(pdf_toolbar)
            reader_view.showBottomNavigation()
            AnimationUtils.slideUpFromBottom(pdf_pages_bottom_sheet)
        }
    }

    /**
     * The retry re-sends download priority for the current page, restarts the downloader and
     * removes the reader's error view.
     */
    private fun showRetrySnackBar() {
        val coordinatorLayout = findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        showRetrySnackbar(coordinatorLayout) {
            onPageSelected(reader_view.getCurrentPage())
            presenter.startDownloader()
            reader_view.hideErrorView()
        }
    }

    private fun setupComponent() {
        DaggerPdfReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .activityModule(ActivityModule(this))
            .pdfReaderModule(PdfReaderModule(this, issueInformation))
            .build()
            .inject(this)
    }

    private fun setupPdfView() {
        reader_view.setPdfCtrlListeners(this)
        reader_view.setPdfReaderViewListeners(this)
        reader_view.setFileSystemRepository(fileSystemRepository)
        reader_view.showBottomNavigation()
        reader_view.setBottomBarListeners(this)
    }

    /**
     * Coming from portrait, an even index is moved up by one; coming from landscape, the index
     * moves down by one. For example, portrait 4 becomes 5 and landscape 5 becomes 4. The adjusted
     * page is set without translation, while a bundle with no orientation key uses setCurrentPage
     * unchanged.
     */
    private fun setPdfReaderCurrentPage(savedInstanceState: Bundle?, defaultIndex: Int): Int {
        var index = defaultIndex
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_last_orientation")) {
            val lastOrientation = savedInstanceState.getInt("extra_last_orientation")
            if (android.content.res.Configuration.ORIENTATION_PORTRAIT == lastOrientation) {
                if (defaultIndex % 2 == 0) {
                    index += 1
                }
            } else if (android.content.res.Configuration.ORIENTATION_LANDSCAPE == lastOrientation) {
                index -= 1
            }
            reader_view.setCurrentPageWithoutTranslation(index)

        } else {
            reader_view.setCurrentPage(index)
        }
        return index
    }

    /**
     * A TOC entry's firstPage plus one becomes the reader page. For example, firstPage 3 opens
     * page 4. Entries with no first page only close the TOC.
     */
    private fun setupTocLayout() {
        findViewById<android.view.View>(R.id.toc_layout)?.let { tocLayout ->
            (tocLayout as TocLayout).setup(issueInformation, readerTheme, nav_view,
                object : TocLayout.OnClickTocItemListener {
                    override fun onClicked(tocStoryView: TocStoryView) {
                        if (tocStoryView.firstPage != null) {
                            val page = tocStoryView.firstPage!!.toInt() + 1
                            reader_view.currentPage = page
                            onPageSelected(page)
                        }
                        (findViewById<android.view.View>(R.id.toc_layout) as? TocLayout)?.hide()
                    }
                })
        }
    }

    /**
     * Whole seconds since readingTimeStart. For example, 4,999 ms gives "4".
     */
    private fun calculateReadingTimeValue(): String {
        val readingTimeEnd = System.currentTimeMillis()
        return TimeUnit.MILLISECONDS.toSeconds(readingTimeEnd - readingTimeStart).toString()
    }

    /**
     * Landscape reports the folios of page indexes currentPage−1 and currentPage, joined by a
     * comma except on a cover. For example, page 6 gives the folios for 5 and 6. Portrait reports
     * only the folio for currentPage−1.
     */
    private fun calculateFolioNumbers(): String {
        val folioNumbers = StringBuilder()
        if (UIUtilsSDK.isLandscape(baseContext)) {
            folioNumbers.append(presenter.getFolioNumberFromPageIndex(issueInformation.issueId,
                reader_view.getCurrentPage() - 1))
            if (!isFrontOrBackCover) {
                folioNumbers.append(",")
            }
            folioNumbers.append(presenter.getFolioNumberFromPageIndex(issueInformation.issueId,
                reader_view.getCurrentPage()))
        } else {
            folioNumbers.append(presenter.getFolioNumberFromPageIndex(issueInformation.issueId,
                reader_view.getCurrentPage() - 1))
        }
        return folioNumbers.toString()
    }

    /**
     * A cover is page 0 or the page equal to numPdfPages.
     */
    private val isFrontOrBackCover: Boolean
        get() = reader_view.getCurrentPage() == 0 || reader_view.getCurrentPage() == issueInformation.numPdfPages

    /**
     * Builds the shared parameters for PDF bookmark events: origin mode, issue and publication
     * ids, and the folio number as the page number.
     */
    private fun getTrackingParamsForPdfBookmarks(
        issueInformation: IssueInformation,
        folioNumber: Int
    ): HashMap<String, String> {
        val trackParams = HashMap<String, String>()
        trackParams[getString(R.string.zsdk_an_param_reading_mode_origin)] =
            getString(R.string.zsdk_an_value_pdf_mode)
        trackParams[getString(R.string.zsdk_an_param_issue_id)] = issueInformation.issueId.toString()
        trackParams[getString(R.string.zsdk_an_param_publication_id)] =
            issueInformation.publicationId.toString()
        trackParams[getString(R.string.zsdk_an_param_page_number)] = folioNumber.toString()
        return trackParams
    }

    private fun trackEventPdfIssueStart(issueInformation: IssueInformation) {
        val trackParams = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_event_pdf_issue_start),
            trackParams)
    }

    private fun trackScreenPdfIssueStart(issueInformation: IssueInformation) {
        val trackParams = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        AnalyticsTracker.trackScreen(getString(R.string.zsdk_an_screen_group_reader),
            getString(R.string.zsdk_an_screen_reader_pdf_issue_start), trackParams)
    }

    private fun trackClickPageThumbnailBar(issueInformation: IssueInformation) {
        val trackParams = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        AnalyticsTracker.trackClick(getString(R.string.zsdk_an_click_page_thumbnail_bar),
            trackParams)
    }

    /**
     * Sent on every page turn and pause, with the visible folios and the seconds since the last
     * page change or resume.
     */
    private fun trackEventPageRead() {
        val params = ReaderTrackerHelper.getIssueCompleteInformationRelatedTrackParams(this, issueInformation)
        params[getString(R.string.zsdk_an_param_page_number)] = calculateFolioNumbers()
        params[getString(R.string.zsdk_an_param_reading_time)] = calculateReadingTimeValue()
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_event_page_read), params)
    }

    private fun trackActionChangePDFtoTextToolbar(
        issueInformation: IssueInformation,
        page: Int
    ) {
        val params = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        params[getString(R.string.zsdk_an_param_page)] = page.toString()
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_change_pdf_to_text_toolbar),
            params)
    }

    /**
     * Fired from the stories-on-page list. It records the chosen article and the reader's current
     * page.
     */
    private fun trackActionChangePDFtoTextPopUp(articleId: Int) {
        val params = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        params[getString(R.string.zsdk_an_param_article_id)] = articleId.toString()
        val page = reader_view.getCurrentPage()
        params[getString(R.string.zsdk_an_param_page)] = page.toString()
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_change_pdf_to_text_popup),
            params)
    }

    /**
     * Fired from the switch-to-text dialog. It records the visible page and marks the dialog as
     * the source screen.
     */
    private fun trackActionChangePdfToTextPopUp(issueInformation: IssueInformation, page: Int) {
        val params = ReaderTrackerHelper.getIssueInformationRelatedTrackParams(this, issueInformation)
        params[getString(R.string.zsdk_an_param_page)] = page.toString()
        params[getString(R.string.zsdk_an_param_sourcescreen)] =
            getString(R.string.zsdk_an_value_sourcescreen_dialog)
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_change_pdf_to_text_popup),
            params)
    }

    private fun trackActionChangeScreenBrightness() {
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_change_screen_brightness))
    }
}
