/*
 * Text-mode issue reader: a ViewPager of story, ad and thank-you pages, driven by an injected
 * presenter and kept in step with a background downloader through EventBus. getExtras picks the
 * starting story id from the intent or from the issue's last read item, and that id goes into the
 * Dagger module. presenter.loadStories hands the page list back through loadStories, which builds
 * the adapter and asks the presenter to navigate to that story. Page changes flow from the pager
 * listener to the presenter, which calls back the navigation methods and
 * toggleStoryDependantFeatures to update the bottom bar, bookmark state and advert badge. Reading
 * time is counted between idle scroll states and between resume and pause, then sent as
 * article-read analytics.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.analytics.ReaderTrackerHelper
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerHtmlReaderComponent
import com.calnovo.sdk.presentation.dagger.module.HtmlReaderModule
import com.calnovo.sdk.presentation.download.event.DownloadChangePriorityEvent
import com.calnovo.sdk.presentation.download.event.DownloadErrorEvent
import com.calnovo.sdk.presentation.download.event.DownloadFinishedEvent
import com.calnovo.sdk.presentation.download.event.DownloadIssueStartedEvent
import com.calnovo.sdk.presentation.download.event.DownloadProgressEvent
import com.calnovo.sdk.presentation.download.event.DownloadStoryAdCompletedEvent
import com.calnovo.sdk.presentation.download.event.DownloadStoryCompletedEvent
import com.calnovo.sdk.presentation.reader.event.AdAvailableEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryAdViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.model.ThankYouViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.AdvertisementBadge
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.AnalyticsTracker
import app.ui.common.takeScreenshotOfView
const val INVALID_LAST_PAGE_READ = -1

class HtmlReaderActivity : BaseHtmlReaderActivity(),
    HtmlReaderContract.View,
    ReaderBottomBar.BottomBarListeners,
    ViewPager.OnPageChangeListener,
    AdvertisementBadge.OnAdClickedListener {
    @Inject
    lateinit var presenter: HtmlReaderContract.Presenter

    /**
     * Story id of the page being shown. It is updated by toggleStoryDependantFeatures, TOC clicks
     * and state restore, and read for lastItemRead, bookmarks and analytics.
     */
    private var storyId = 0
    /**
     * Holds the pager item that a swipe is leaving, so onPageScrolled reports each swipe only
     * once. It is -1 while the pager sits settled on its current item.
     */
    private var previousCurrentPage = -1
    /**
     * The list handed over by loadStories. It stays null until then, and every index lookup below
     * goes through it.
     */
    private var stories: ArrayList<BaseStoryViewItem>? = null
    /**
     * Time in milliseconds when reading of the current page started. It is reset on resume and
     * whenever scrolling settles to idle.
     */
    private var readingTimeStart: Long = 0

    override var showMenuHowToNavigate = true

    /**
     * setCurrentItem only fires onPageSelected when the page actually changes. The explicit
     * onStorySelected call therefore also covers the case where the pager is already on that page.
     * downloadStatus is passed on as the download priority offset.
     */
    override fun navigateToStory(page: Int, downloadStatus: Int, hasBookmarks: Boolean) {
        currentPageHasBookmarks = hasBookmarks
        presenter.onStorySelected(page)
        viewPager.setCurrentItem(page, false)
        bottomBar.setBookmarkStatus(hasBookmarks)
        bottomBar.setReadingProgress(presenter.getReadingProgress(page))
        setDownloadStatus(downloadStatus)
    }

    /**
     * Ad pages cannot be bookmarked, so the bookmark action is disabled while progress is still
     * shown.
     */
    override fun navigateToAd(page: Int, downloadStatus: Int) {
        viewPager.setCurrentItem(page, false)
        bottomBar.setReadingProgress(presenter.getReadingProgress(page))
        bottomBar.disableBookmark()
        setDownloadStatus(downloadStatus)
    }

    /**
     * Calls setDownloadStatus with no argument, so the default offset 0 is sent as the download
     * priority start.
     */
    override fun navigateToCoverImage(page: Int) {
        viewPager.setCurrentItem(page, false)
        bottomBar.disableBookmark()
        setDownloadStatus()
    }

    /**
     * The list is kept for the index lookups in setLastStoryRead, the page-type checks and the
     * download-completed handler. The adapter is replaced on every call.
     */
    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        this.stories = stories
        viewPager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, stories)
        presenter.navigateToStory(storyId)
    }

    /**
     * While the issue is incomplete, this posts a priority change so the downloader works from the
     * given offset first. Content type 1 is passed here, while the PDF reader passes 0. Once the
     * issue is fully downloaded, the bottom bar progress is set to 0 instead.
     */
    private fun setDownloadStatus(page: Int = 0) {
        if (!issueInformation.isFullDownloaded) {
            EventBus.getDefault().post(
                DownloadChangePriorityEvent(
                    /* publicationId = */ issueInformation.publicationId,
                    /* issueId = */ issueInformation.issueId,
                    /* contentType = */ 1,
                    /* firstContentOffset = */ page
                )
            )
        } else {
            bottomBar.setDownloadProgress(0)
        }
    }

    override fun getExtras(intent: Intent?) {
        super.getExtras(intent)
        // The intent extra wins. Its default is the issue's lastItemRead, or -1 when that is null,
        // and the elvis branch uses the same fallback when there is no intent. For example,
        // lastItemRead 12 and no extra give storyId 12.
        val lastPageRead = intent?.getIntExtra(
            "EXTRA_STORY_ID",
            if (issueInformation.lastItemRead != null) issueInformation.lastItemRead!! else -1
        ) ?: if (issueInformation.lastItemRead != null) issueInformation.lastItemRead!! else -1

        storyId = lastPageRead
    }

    /**
     * storyId is an Int and is passed by value when the module is built, so later changes to the
     * field do not reach the module.
     */
    override fun setupComponent() {
        DaggerHtmlReaderComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .htmlReaderModule(HtmlReaderModule(this, issueInformation, storyId))
            .build()
            .inject(this)
    }

    /**
     * Injection comes first, because loadStories and every later step use the presenter. When the
     * saved state reports an error, the retry snackbar is shown and the reader-opening event is
     * not tracked.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        presenter.loadStories()
        if (errorInReader(savedInstanceState)) {
            showRetrySnackbar()
        } else {
            ReaderTrackerHelper.trackActionReaderOpening(
                context = this,
                issueInformation = issueInformation
            )
        }
        setupBottomBar()
        setupViewPager()
        setupTocLayout()
    }

    /**
     * Text mode offers bookmarks, text tools and a table of contents. The view-mode switch is
     * visible only when the issue allows PDF.
     */
    private fun setupBottomBar() {
        bottomBar.setElementsListeners(this)
        bottomBar.setReadingMode(ReadMode.TEXT)
        bottomBar.setElements(
            hasBookmarks = true,
            hasTextTools = true,
            hasTableOfContents = true
        )
        bottomBar.setViewModeVisibility(issueInformation.isAllowPdf)
    }

    override fun onClickMenuHowToNavigate() {
        super.onClickMenuHowToNavigate()
        presenter.navigateToHowTo(getString(R.string.zsdk_an_value_sourcescreen_html_reader))
    }

    private fun setupViewPager() {
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * The TOC layout is optional. Clicking an entry stores its storyId, asks the presenter to
     * navigate to it and hides the TOC again.
     */
    private fun setupTocLayout() {
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.let {
            tocLayout.setup(
                issueInformation = this.issueInformation,
                readerTheme = this.readerTheme,
                navigationView = findViewById(R.id.nav_view),
                listener = object : TocLayout.OnClickTocItemListener {
                    override fun onClicked(tocStoryView: TocStoryView) {
                        storyId = tocStoryView.storyId
                        presenter.navigateToStory(storyId)
                        findViewById<TocLayout?>(R.id.toc_layout)?.let {
                            it.hide()
                        }
                    }
                }
            )
        }
    }

    /**
     * Idle restarts the reading clock. The start of a drag sends the article-read event for the
     * page being left, timed from the last idle or resume. The settling state changes nothing.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> readingTimeStart = System.currentTimeMillis()
            ViewPager.SCROLL_STATE_DRAGGING -> trackEventArticleRead()
        }
    }

    /**
     * While a swipe runs, position and currentItem differ; previousCurrentPage stops repeat
     * reports during that swipe. For example, when swiping from page 3 to 4, once currentItem
     * reads 4 while position is still 3, the presenter gets 3 once. After that, the guard holds
     * until the pager settles and resets it to -1.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currentItem = viewPager.currentItem
        if (currentItem != position && currentItem != previousCurrentPage) {
            presenter.onPageScrolled(position)
            setLastStoryRead()
            previousCurrentPage = currentItem
        }
        if (currentItem == position) {
            previousCurrentPage = -1
        }
        // Landing on or scrolling over a thank-you page marks the issue as finished. The flag is
        // never cleared here.
        if (currentPageIsThankYou()) {
            issueInformation.isFinishedReading = true
        }
    }

    /**
     * The elvis binds before the comparison, so a null list counts as size 0 and nothing is
     * written. An ad page stores its adId as the last read item, and any other page stores
     * storyId.
     */
    private fun setLastStoryRead() {
        if (stories?.size ?: 0 > currentStoryIndex) {
            val currentDisplayedStory = stories?.get(currentStoryIndex)
            issueInformation.lastItemRead =
                if (currentDisplayedStory is StoryAdViewItem) {
                    currentDisplayedStory.adId
                } else {
                    storyId
                }
        }
    }

    /**
     * Backs the inherited currentStoryIndex, so that value always equals the pager's current item.
     */
    override fun getCurrentStoryIndex(): Int = viewPager.currentItem

    override fun onPageSelected(position: Int) {
        presenter.onStorySelected(position)
    }

    /**
     * Stores the new bookmark flag, tracks the add or remove, and then refreshes the bottom bar
     * icon.
     */
    override fun toggleBookmarkMenu(hasBookmarks: Boolean) {
        currentPageHasBookmarks = hasBookmarks
        trackingToogleBookmark(hasBookmarks)
        bottomBar.setBookmarkStatus(currentPageHasBookmarks)
    }

    /**
     * Parameters are keyed by string resource ids. Only the removal event gets the extra
     * source-screen parameter.
     */
    private fun trackingToogleBookmark(isBookmarked: Boolean) {
        val trackBookmarkParams = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_issue_id, issueInformation.issueId.toString())
            put(R.string.zsdk_an_param_publication_id, issueInformation.publicationId.toString())
            put(R.string.zsdk_an_param_article_id, storyId.toString())
        }
        if (isBookmarked) {
            presenter.trackArticleBookmarkAdded(trackBookmarkParams)
        } else {
            trackBookmarkParams.put(
                R.string.zsdk_an_param_sourcescreen,
                getString(R.string.zsdk_an_value_sourcescreen_reader)
            )
            presenter.trackArticleBookmarkRemoved(trackBookmarkParams)
        }
    }

    override fun onBookmarkClicked() {
        showBars()
        presenter.onBookmarkSelected()
    }

    override fun onTableOfContentsClicked() {
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.show()
        trackClickOverview()
    }

    override fun onTextToolsClicked() {
        presenter.onTextToolsClicked()
    }

    override fun onAdClickedListener() {
        presenter.onAdLinkClicked()
    }
    /**
     * The dialog reference is dropped before the base class is torn down.
     */
    override fun onDestroy() {
        textToolsDialog = null
        super.onDestroy()
    }
    override fun close() {
        finish()
    }
    override fun closeReader() {
        finish()
    }
    /**
     * Uses the issue passed in as an argument, not the activity's own issueInformation.
     */
    override fun trackActionAdIsShown(issueInformation: IssueInformation) {
        val issueCompleteInformationParams = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, issueInformation.publicationId.toString())
            put(R.string.zsdk_an_param_issue_id, issueInformation.issueId.toString())
        }
        presenter.trackActionAdIsShown(issueCompleteInformationParams)
    }

    /**
     * A null sourceIssue yields the text "null" for both ids, because toString is called on a
     * nullable value. popIssueId is written under both the page key and the ad-page key.
     */
    override fun trackClickReaderHyperlink(
        sourceIssue: IssueInformation?,
        popIssueId: Int,
        popArticleId: Int,
        url: String?,
        readingMode: ReadMode,
        isInternal: Boolean?
    ) {
        val params = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_issue_id, sourceIssue?.issueId.toString())
            put(R.string.zsdk_an_param_publication_id, sourceIssue?.publicationId.toString())
            put(R.string.zsdk_an_param_article_id, popArticleId.toString())
            put(R.string.zsdk_an_param_page, popIssueId.toString())
            put(R.string.zsdk_an_param_url, url)
            put(R.string.zsdk_an_param_reading_mode, readingMode.toString())
            put(R.string.zsdk_an_param_AdPage, popIssueId.toString())
        }
        presenter.trackClickHyperlink(params)
    }

    /**
     * Only the switch to PDF is handled: it tracks the change, lets the presenter open PDF mode,
     * and records storyId as lastItemRead.
     */
    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {
        showBars()
        trackChangeToPdfAction()
        presenter.onPdfReaderModeClicked()
        issueInformation.lastItemRead = storyId
    }

    /**
     * Each theme override lets the base class restyle the reader first, then restyles the TOC when
     * it is present.
     */
    override fun onGreyThemeSelected() {
        super.onGreyThemeSelected()
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.let {
            it.onGreyThemeSelected()
        }
    }

    override fun onLightThemeSelected() {
        super.onLightThemeSelected()
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.let {
            it.onLightThemeSelected()
        }
    }


    override fun onDarkThemeSelected() {
        super.onDarkThemeSelected()
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.let {
            it.onDarkThemeSelected()
        }
    }

    override fun onSepiaThemeSelected() {
        super.onSepiaThemeSelected()
        val tocLayout: TocLayout? = findViewById(R.id.toc_layout)
        tocLayout?.let {
            it.onSepiaThemeSelected()
        }
    }

    /**
     * A fresh dialog is built every time, using text mode, the current theme, font size and
     * brightness, and the TTS flag from the SDK preferences.
     */
    override fun showTextTools() {
        showBars()
        textToolsDialog = TextToolsDialogFragment.newInstance(
            readerTheme,
            readerFontSize,
            ReadMode.TEXT,
            currentBrightness,
            isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled
        )
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun setReadingProgress(progress: Float) {
        bottomBar.setReadingProgress(progress)
    }

    /**
     * Adverts disable the bookmark action, while other pages mirror the bookmark flag. Read mode
     * is re-enabled in both branches unless disableReadMode is set. The advert badge's link action
     * follows adLinkEnabled.
     */
    override fun toggleStoryDependantFeatures(
        storyId: Int,
        hasBookmarks: Boolean,
        showAdvert: Boolean,
        disableReadMode: Boolean,
        adLinkEnabled: Boolean
    ) {
        this.storyId = storyId
        this.currentPageHasBookmarks = hasBookmarks
        if (disableReadMode) {
            bottomBar.disableReadMode()
        }
        if (showAdvert) {
            bottomBar.disableBookmark()
            if (!disableReadMode) bottomBar.enableReadMode()
        } else {
            bottomBar.setBookmarkStatus(currentPageHasBookmarks)
            if (!disableReadMode) bottomBar.enableReadMode()
        }
        setAdvertBadgeVisibility(showAdvert)
        advertBadge.setAdLinkActionEnabled(this, adLinkEnabled)
    }

    override fun hideAdvertBadge() {
        setAdvertBadgeVisibility(false)
    }

    /**
     * Reports false when no snackbar has been created.
     */
    override fun isShowingError(): Boolean = errorSnackBar?.isShown ?: false

    /**
     * Unlike the progress and error handlers, this one does not filter by issue. It marks both the
     * HTML and PDF downloads done and hands the updated info to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadFinished(event: DownloadFinishedEvent) {
        issueInformation.isHtmlDownloadCompleted = true
        issueInformation.isPdfDownloadCompleted = true
        presenter.setUpdatedIssueInformation(issueInformation)
        bottomBar.setDownloadProgress(0)
    }

    /**
     * The progress bar is shown for any issue's event, but its value is set only when both ids
     * match this issue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadProgressEventCompleted(event: DownloadProgressEvent) {
        bottomBar.showProgressBar()
        if (event.issueId == issueInformation.issueId &&
            event.publicationId == issueInformation.publicationId
        ) {
            bottomBar.setDownloadProgress(event.issuePercent.toInt())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadError(event: DownloadErrorEvent) {
        if (event.issueId == issueInformation.issueId &&
            event.publicationId == issueInformation.publicationId
        ) {
            presenter.onDownloadError(event.exception)
        }
    }

    override fun showRetryView() {
        bottomBar.hideProgressBar()
        showRetrySnackbar()
    }

    override fun showUnexpectedError() {
        Toast.makeText(
            this@HtmlReaderActivity,
            R.string.zsdk_unexpected_error_message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A download starting for a different issue dismisses this reader's error snackbar and error
     * dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIssueStarted(event: DownloadIssueStartedEvent) {
        if (event.issueId != issueInformation.issueId) {
            errorSnackBar?.dismiss()
            errorDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    /**
     * POSTING delivers the event on the poster's thread, which may not be the main thread. Only
     * when the presenter accepts the completion is the item at event.index marked completed, if it
     * is a story. StoryAvailableEvent is then re-posted for any non-null item at that index.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDownloadStoryCompleted(event: DownloadStoryCompletedEvent) {
        // event.index is used directly as a position in stories, so it must be inside the list.
        if (presenter.setStoryCompleted(
                event.publicationId,
                event.issueId,
                event.index
            )
        ) {
            stories?.get(event.index)?.apply {
                (this as? StoryViewItem)?.let {
                    it.isCompleted = true
                }
            }?.also {
                EventBus.getDefault()
                    .post(
                        StoryAvailableEvent(
                            event.publicationId,
                            event.issueId,
                            event.storyId,
                            event.index
                        )
                    )
            }
        }
    }

    /**
     * Delivered on the poster's thread. The AdAvailableEvent is re-posted only when the presenter
     * accepts the ad completion.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onDownloadStoryAdCompleted(event: DownloadStoryAdCompletedEvent) {
        if (presenter.setAdCompleted(
                event.publicationId,
                event.issueId,
                event.storyId,
                event.adId,
                event.index
            )
        ) {
            EventBus.getDefault()
                .post(
                    AdAvailableEvent(
                        event.publicationId,
                        event.issueId,
                        event.storyId,
                        event.adId,
                        event.index
                    )
                )
        }
    }

    override fun showSwitchToPdfOption() {
        bottomBar?.apply {
            isPdfModeActionEnabled(true)
            enableReadMode()
        }
    }

    override fun disableSwitchToPdfOption() {
        bottomBar?.apply {
            isPdfModeActionEnabled(false)
        }
    }

    /**
     * Turns off the PDF switch, text tools and view mode together. Bookmarks and the TOC are left
     * as they are.
     */
    override fun disableBottomBarButtons() {
        disableSwitchToPdfOption()
        bottomBar.isTextToolsActionEnabled(false)
        bottomBar.isViewModeActionEnabled(false)
    }

    /**
     * Registration lasts from onStart to onStop, so the subscriber methods receive events only
     * while the activity is visible.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Returns null while the adapter is missing or of another type, for example before loadStories
     * has run.
     */
    override fun getStory(): StoryViewItem? =
        (viewPager.adapter as? HtmlReaderFragmentPagerAdapter)?.getStory(viewPager.currentItem)

    override fun getMainPresenter(): BaseHtmlReaderContract.Presenter = presenter

    /**
     * Pausing closes the current reading period, and resuming starts a new one in onResume.
     */
    override fun onPause() {
        super.onPause()
        trackEventArticleRead()
    }

    override fun onResume() {
        super.onResume()
        readingTimeStart = System.currentTimeMillis()
    }

    /**
     * storyId is taken from the bundle before delegating to super. It is 0 when the key is
     * missing.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        storyId = savedInstanceState.getInt("EXTRA_STORY_ID")
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * lastItemRead is first refreshed from the visible page, so the saved story id follows what
     * the user was reading. The key is written only when lastItemRead is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("EXTRA_SHOW_ERROR", isShowingError)
        setLastStoryRead()
        issueInformation.lastItemRead?.let { outState.putInt("EXTRA_STORY_ID", it) }
    }

    /**
     * Passes -1 to the presenter's brightness setter, then tracks the reader closing in text mode.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.setScreenBrightness(-1)
        ReaderTrackerHelper.trackActionReaderClosing(
            context = this,
            issueInformation = issueInformation,
            readMode = ReadMode.TEXT
        )
    }

    /**
     * The page parameter is the pager index, and the article parameter is storyId.
     */
    private fun trackChangeToPdfAction() {
        val trackChangeToPdfActionParams = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_issue_id, this@HtmlReaderActivity.issueInformation.issueId.toString())
            put(
                R.string.zsdk_an_param_publication_id,
                this@HtmlReaderActivity.issueInformation.publicationId.toString()
            )
            put(R.string.zsdk_an_param_page, this@HtmlReaderActivity.viewPager.currentItem.toString())
            put(R.string.zsdk_an_param_article_id, this@HtmlReaderActivity.storyId.toString())
        }
        presenter.trackChangeToPdfAction(trackChangeToPdfActionParams)
    }

    /**
     * Sent only for story pages, not for ads or thank-you pages. The reading time runs from
     * readingTimeStart up to now.
     */
    private fun trackEventArticleRead() {
        if (currentStoryIsArticle()) {
            val params = ReaderTrackerHelper.getIssueCompleteInformationRelatedTrackParams(
                this,
                issueInformation
            )
            params[getString(R.string.zsdk_an_param_article_id)] = storyId.toString()
            params[getString(R.string.zsdk_an_param_article_name)] = getArticleName(storyId)
            params[getString(R.string.zsdk_an_param_reading_time)] = calculateReadingTimeValue()
            AnalyticsTracker
                .trackEvent(getString(R.string.zsdk_an_event_article_read), params)
        }
    }

    private fun getArticleName(id: Int): String {
        return presenter.getArticleNameByStoryId(id)
    }

    /**
     * Uses the pager's current item as the list index. An empty or null list returns false before
     * any lookup.
     */
    private fun currentStoryIsArticle(): Boolean {
        return (
            !stories.isNullOrEmpty() &&
                stories?.get(viewPager.currentItem) is StoryViewItem
            )
    }

    private fun currentPageIsThankYou(): Boolean {
        return (
            !stories.isNullOrEmpty() &&
                stories?.get(viewPager.currentItem) is ThankYouViewItem
            )
    }

    /**
     * Truncates to whole seconds. For example, 90,500 ms gives "90".
     */
    private fun calculateReadingTimeValue(): String {
        val timeFinish = System.currentTimeMillis()
        val elapsedTime = timeFinish - readingTimeStart
        return TimeUnit.MILLISECONDS.toSeconds(elapsedTime).toString()
    }

    override fun trackChangeArticle(nextPublicationId: Int, nextIssueId: Int, nextStoryId: Int) {
        val trackChangeArticleParams = SparseArray<String>().apply {
            put(R.string.zsdk_an_param_publication_id, nextPublicationId.toString())
            put(R.string.zsdk_an_param_issue_id, nextIssueId.toString())
            put(R.string.zsdk_an_param_article_id, nextStoryId.toString())
        }
        presenter.trackChangeArticle(trackChangeArticleParams)
    }

    override fun trackOnTextToolsClicked() {
        val params = HashMap<String, String>()
        params[getString(R.string.zsdk_an_param_issue_id)] = issueInformation.issueId.toString()
        params[getString(R.string.zsdk_an_param_publication_id)] = issueInformation.publicationId.toString()
        params[getString(R.string.zsdk_an_param_page)] = viewPager.currentItem.toString()
        params[getString(R.string.zsdk_an_param_article_id)] = storyId.toString()
        params[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.TEXT.toString()
        AnalyticsTracker.trackClick(getString(R.string.zsdk_an_click_text_tools), params)
    }

    private fun setAdvertBadgeVisibility(visible: Boolean) {
        advertBadge.setAdvertBadgeVisibility(visible)
    }

    /**
     * The retry navigates back to the current page and then restarts the downloader. The current
     * index goes in as downloadStatus, which setDownloadStatus uses as the priority offset.
     */
    private fun showRetrySnackbar() {
        showRetrySnackbar(coordinatorLayout) {
            navigateToStory(
                page = viewPager.currentItem,
                downloadStatus = currentStoryIndex,
                hasBookmarks = false
            )
            presenter.startDownloader()
        }
    }

    /**
     * Stops any running animation, then takes a screenshot of the whole root view. For example, a
     * 1080×1920 root with a 168 px toolbar and a 144 px bottom bar is cropped to 1080×1608
     * starting at y=168, before being fitted to the animation view.
     */
    override fun animateBookmarkSet() {
        bookmarkAnimation.stop()

        val content = findViewById<View>(R.id.viewpager)
        val root = content.rootView
        val screen = root.takeScreenshotOfView()

        // Keep only the area between the toolbar and the bottom bar
        val bitmap = Bitmap.createBitmap(
            screen,
            0,
            toolbar.height,
            root.width,
            root.height - bottomBar.height - toolbar.height
        )

        (bookmarkAnimation as AppCompatImageView).setImageBitmap(bitmap)
        (bookmarkAnimation as AppCompatImageView).scaleType = ImageView.ScaleType.FIT_XY

        // The animation view gets a fixed size per orientation from dimension resources, converted
        // to whole pixels with toInt.
        if (Configuration.ORIENTATION_LANDSCAPE == resources.configuration.orientation) {
            (bookmarkAnimation as AppCompatImageView).layoutParams.width = resources
                .getDimension(R.dimen.zsdk_bookmark_animation_landscape_width).toInt()
            (bookmarkAnimation as AppCompatImageView).layoutParams.height = resources
                .getDimension(R.dimen.zsdk_bookmark_animation_landscape_height).toInt()
        } else {
            (bookmarkAnimation as AppCompatImageView).layoutParams.width = resources
                .getDimension(R.dimen.zsdk_bookmark_animation_portrait_width).toInt()
            (bookmarkAnimation as AppCompatImageView).layoutParams.height = resources
                .getDimension(R.dimen.zsdk_bookmark_animation_portrait_height).toInt()
        }
        bookmarkAnimation.play()
    }
}
