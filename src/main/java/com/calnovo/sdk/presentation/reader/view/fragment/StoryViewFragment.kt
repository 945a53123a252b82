/*
 * Shows one story of a paged reader inside a web view and passes the reader's events between that
 * view, an injected presenter and the hosting activity. The story, its page position and the total
 * page count arrive through the arguments bundle built by newInstanceOfStoryViewFragment. onCreate
 * injects the presenter and hands it the story, and every onResume asks the presenter to load it.
 * The presenter then calls back through the StoryViewContract.View methods below. Between onStart
 * and onStop the fragment is registered on the default EventBus, so font, theme and
 * story-availability events reach it only while it is started.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.calnovo.sdk.R
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.presentation.common.view.ConversionBoxView
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerReaderStoryComponent
import com.calnovo.sdk.presentation.dagger.module.ReaderStoryModule
import com.calnovo.sdk.presentation.reader.StoryViewPresenter
import com.calnovo.sdk.presentation.reader.event.ChangeFontEvent
import com.calnovo.sdk.presentation.reader.event.ChangeThemeModeEvent
import com.calnovo.sdk.presentation.reader.event.StoryAvailableEvent
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.StoryViewContract
import com.calnovo.sdk.presentation.reader.view.activity.ArticleReaderInterface
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

import app.analytics.AnalyticsTracker
import app.ui.common.setGone
import app.ui.common.setInvisible
import app.ui.common.setVisible

import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.zsdk_fragment_story_view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keys shared by the factory below and getExtras. Changing one without the other makes getExtras
 * read null or 0.
 */
private const val ARG_STORY = "ARG_STORY"
private const val ARG_POSITION = "ARG_POSITION"
private const val ARG_TOTAL_PAGES = "ARG_TOTAL_PAGES"

/**
 * Puts the values in the arguments bundle rather than in fields, so the platform gives them back
 * when it recreates the fragment.
 */
fun newInstanceOfStoryViewFragment(position: Int, totalPages: Int, story: BaseStoryViewItem): StoryViewFragment {
    return StoryViewFragment().apply {
        arguments = Bundle().apply {
            putParcelable(ARG_STORY, story)
            putInt(ARG_POSITION, position)
            putInt(ARG_TOTAL_PAGES, totalPages)
        }
    }
}

class StoryViewFragment : Fragment(), StoryViewContract.View {

    /**
     * Filled by setupComponent in onCreate. Any use before that throws, because the property is
     * lateinit.
     */
    @Inject
    lateinit var presenter: StoryViewPresenter
    /**
     * Read in getExtras and falls back to 0 when the bundle lacks the key, the default of
     * Bundle.getInt.
     */
    private var position: Int = 0

    /**
     * Stays null when no arguments were set, and the presenter then receives null in onCreate.
     */
    private var story: BaseStoryViewItem? = null
    private var totalPages: Int = 0

    /**
     * Set in onAttachToContext and cleared in onDestroy, so every call through it is null-safe.
     */
    private var htmlReaderInterface: HtmlReaderActivityInterface? = null
    /**
     * Set only when the host also implements ArticleReaderInterface, so it can stay null while
     * htmlReaderInterface is set.
     */
    private var articleReaderInterface: ArticleReaderInterface? = null

    /**
     * Non-null only while a box created by showConversionBox is on screen. shouldHideConversionBox
     * resets it to null.
     */
    private var conversionBoxView: ConversionBoxView? = null

    /**
     * Only the new theme is forwarded; oldViewMode is accepted but not used here.
     */
    override fun changeViewMode(newViewMode: ReaderTheme, oldViewMode: ReaderTheme) {
        reader_webview.changeViewMode(newViewMode)
    }

    override fun changeFontSize(newFontSize: ReaderFontSize) {
        reader_webview.changeFontSize(newFontSize)
    }

    override fun getCurrentStoryIndex(): Int = position

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        : View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zsdk_fragment_story_view, container, false) as ViewGroup
    }

    /**
     * setViews runs here because the inflated views are reachable by then, and it needs the
     * injected presenter from onCreate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setViews()
    }

    /**
     * The order matters: injection creates the presenter, getExtras fills story, and only then can
     * the story go to the presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupComponent()
        getExtras()
        presenter.setStoryViewItem(story)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this page reloads the story through the
        // presenter.
        presenter.loadStory()
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both attach variants end in onAttachToContext, which sets the activity callbacks.
        onAttachToContext(context)
    }

    // Before API 23 only this variant is called by the platform
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // From API 23 the Context variant above has already done the work, so this check keeps it
        // from running twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references to the host activity so they are not kept after the fragment is
        // destroyed.
        htmlReaderInterface = null
        articleReaderInterface = null
    }

    override fun loadStory(url: String, viewMode: ReaderTheme, fontSize: ReaderFontSize) {
        // The null-safe call skips loading when the presenter calls back while the web view is not
        // present.
        reader_webview?.loadArticle(url, viewMode, fontSize)
    }

    /**
     * Scrolling tells the activity and also closes any conversion box that is open.
     */
    override fun onScrollHtmlBody() {
        htmlReaderInterface?.onReaderScrolled()
        shouldHideConversionBox()
    }

    override fun onWebViewClicked() {
        htmlReaderInterface?.onActionUp()
        shouldHideConversionBox()
    }

    /**
     * Delivered on the main thread, and only while the fragment is between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeFontEvent) {
        changeFontSize(event.newFontSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: ChangeThemeModeEvent) {
        changeViewMode(event.newTheme, event.oldTheme)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStoryAvailable(event: StoryAvailableEvent) {
        // Reloads only when all three ids match this fragment's story. When story is null, each
        // left side is null and matches only null ids in the event. Only a StoryViewItem is marked
        // completed, but the reload runs for any matching story.
        if (story?.publicationId == event.publicationId
            && story?.issueId == event.issueId
            && story?.storyId == event.storyId
        ) {
            (story as? StoryViewItem)?.isCompleted = true
            presenter.loadStory()
        }
    }

    private fun trackConversionBoxEvent(publicationId: String?, issueId: String?, articleId: String?,
                                        articleName: String?, publicationName: String?, eventName: String,
                                        urgent: Boolean) {
        // Keys come from string resources and values may be null. The urgent flag chooses between
        // the tracker's urgent and normal calls.
        val map = HashMap<String, String?>()
        map[getString(R.string.zsdk_an_param_publication_id)] = publicationId
        map[getString(R.string.zsdk_an_param_issue_id)] = issueId
        map[getString(R.string.zsdk_an_param_article_id)] = articleId
        map[getString(R.string.zsdk_an_param_article_name)] = articleName
        map[getString(R.string.zsdk_an_param_publication_name)] = publicationName
        if (urgent) {
            AnalyticsTracker.trackUrgentEvent(eventName, map)
        } else {
            AnalyticsTracker.trackEvent(eventName, map)
        }
    }

    override fun trackConversionBoxOpened(story: ArticleViewItem) {
        trackConversionBoxEvent(
            story.publicationId.toString(),
            story.issueId.toString(),
            story.storyId.toString(),
            story.articleName,
            story.publicationName,
            getString(R.string.zsdk_an_event_conversion_box_open),
            false
        )
    }

    override fun trackConversionBoxClose(story: ArticleViewItem) {
        // The ids come from this fragment's own story and the names from the argument. Nothing is
        // tracked while this fragment's story is null.
        this.story?.apply {
            trackConversionBoxEvent(
                this.publicationId.toString(),
                this.issueId.toString(),
                this.storyId.toString(),
                story.articleName,
                story.publicationName,
                getString(R.string.zsdk_an_action_conversion_box_close),
                false
            )
        }
    }

    override fun trackClickReaderHyperlink(story: BaseStoryViewItem, page: Int, url: String,
                                                    readingMode: ReadMode, adPage: Boolean?) {
        val map = HashMap<String, String>()
        map[getString(R.string.zsdk_an_param_issue_id)] = story.issueId.toString()
        map[getString(R.string.zsdk_an_param_publication_id)] = story.publicationId.toString()
        map[getString(R.string.zsdk_an_param_article_id)] = story.storyId.toString()
        map[getString(R.string.zsdk_an_param_page)] = page.toString()
        map[getString(R.string.zsdk_an_param_url)] = url
        map[getString(R.string.zsdk_an_param_reading_mode)] = readingMode.toString()
        // A null adPage is reported as "false".
        map[getString(R.string.zsdk_an_param_AdPage)] = java.lang.Boolean.toString(adPage ?: false)
        AnalyticsTracker.trackEvent(
            getString(R.string.zsdk_an_action_click_reader_hyperlink),
            map
        )
    }

    /**
     * Passes the fragment's context, which is null when the fragment is not attached.
     */
    override fun getReaderDeviceType(): String = UIUtilsSDK.getReaderDeviceType(context)

    override fun getReaderOrientation(): String = UIUtilsSDK.getReaderOrientation(context)

    override fun getScreenOrientation(): Int = resources.configuration.orientation

    /**
     * Needs the fragment to be attached, since context!! throws otherwise.
     */
    override fun isTablet(): Boolean = UIUtilsSDK.isTablet(context!!)

    override fun setViewsViewMode(colorRes: Int) {
        // The same color goes on the container and the web view so the page shows one uniform
        // background.
        rl_background.setBackgroundColor(ContextCompat.getColor(context!!, colorRes))
        reader_webview.setBackgroundColor(ContextCompat.getColor(context!!, colorRes))
    }

    private fun onAttachToContext(context: Context) {
        try {
            // A host that does not implement HtmlReaderActivityInterface fails here, and the cast
            // error is rethrown with a clearer message. ArticleReaderInterface is optional.
            htmlReaderInterface = context as HtmlReaderActivityInterface
            if (context is ArticleReaderInterface) {
                articleReaderInterface = context
            }
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }
    }

    private fun setViews() {
        rl_background.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                htmlReaderInterface?.onActionUp()
            }
        })
        reader_webview.setReaderWebViewListener(presenter)
    }

    private fun setupComponent() {
        DaggerReaderStoryComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .readerStoryModule(ReaderStoryModule(this))
            .build()
            .inject(this)
    }

    private fun getExtras() {
        arguments?.apply {
            story = getParcelable(ARG_STORY) as BaseStoryViewItem?
            position = getInt(ARG_POSITION)
            totalPages = getInt(ARG_TOTAL_PAGES)
        }
    }

    private fun shouldHideConversionBox() {
        // Acts only on a box that exists and is not GONE. Afterwards the field is null, so the
        // next showConversionBox builds a new view.
        if (conversionBoxView != null && conversionBoxView?.visibility != View.GONE) {
            conversionBoxView?.hide()
            // The box is added to the activity's conversion_box_wrapper in showConversionBox, not
            // to rl_background, so it is removed from whichever parent currently holds it.
            (conversionBoxView?.parent as? ViewGroup)?.removeView(conversionBoxView)
            conversionBoxView = null
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On recreation the web view restores its own saved state from the same bundle.
        savedInstanceState?.let { reader_webview.restoreState(savedInstanceState) }
    }

    /**
     * SENSOR lets the device rotate freely again after blockRotation.
     */
    override fun allowRotation() {
        (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun blockRotation() {
        // Locks to the current orientation while still allowing a flip. For example, landscape
        // maps to SENSOR_LANDSCAPE, and portrait or an undefined orientation maps to
        // SENSOR_PORTRAIT.
        val currentOrientation = resources.configuration.orientation
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            (context as AppCompatActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so event handlers never run while the fragment is
        // stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun showConversionBox(storyViewItem: ArticleViewItem) {
        activity?.apply {
            // The box is built from this fragment's own story, and only when that story is an
            // ArticleViewItem. Otherwise nothing is shown.
            if (this@StoryViewFragment.story is ArticleViewItem) {
                (this@StoryViewFragment.story as? ArticleViewItem)?.also { articleViewItem ->
                    conversionBoxView = ConversionBoxView(applicationContext).apply {
                        setData(articleViewItem)
                    }
                    // The new box copies the web view's current theme so it matches the page.
                    conversionBoxView?.setViewMode(reader_webview.getViewMode())
                    conversionBoxView?.setOnConversionBoxListener(
                        object : ConversionBoxView.OnConversionBoxListener {
                        override fun onConversionBoxClosed() {
                            trackConversionBoxClose(articleViewItem)
                        }

                        override fun onNavigateClicked() {
                            conversionBoxView?.hide()
                            articleReaderInterface?.apply {
                                // A featured article passes false to the navigation call, and any
                                // other article passes true.
                                if (articleViewItem.isFeaturedArticle) {
                                    this.clickOnNavigateToIssueProfile(false)
                                } else {
                                    this.clickOnNavigateToIssueProfile(true)
                                }
                            }
                        }
                    })
                    // The box goes into the activity's wrapper, not into this fragment's layout.
                    // If the wrapper is missing, the view is not added.
                    this@StoryViewFragment.activity?.findViewById<FrameLayout>(R.id.conversion_box_wrapper)
                        ?.addView(conversionBoxView)
                    conversionBoxView?.show()
                }
            }
        }
    }

    override fun showUnexpectedError() {
        // The toast is shown only while the fragment is added to an activity.
        if (isAdded) {
            Toast.makeText(activity, R.string.zsdk_unexpected_error_message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {
        progress_bar?.setVisible()
        // INVISIBLE keeps the web view's layout space while it loads, and hideLoading fully
        // removes the progress bar with GONE.
        reader_webview?.setInvisible()
    }

    override fun hideLoading() {
        progress_bar?.setGone()
        reader_webview?.setVisible()
    }
}
