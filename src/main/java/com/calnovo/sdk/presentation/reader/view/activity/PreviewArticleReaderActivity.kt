/*
 * Shows a preview article in a paged HTML reader, with an unlock banner over it that leads to a
 * paywall. onCreate builds the Dagger graph, prepares the toolbar and bottom bar, and asks the
 * presenter for stories. The presenter answers through loadStories, which fills the pager. Every
 * step reads previewArticleInformation, so getExtras must assign it before setupComponent runs.
 * Theme callbacks recolour the banner to match the reader theme, and the unlock button hands
 * control to an app-supplied listener and closes the screen.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerPreviewArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.PreviewArticleReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import com.calnovo.sdk.utils.TintUtils
import java.util.HashMap
import javax.inject.Inject

/**
 * The Parcelable PreviewArticleInformation is read from the launching Intent under this key;
 * without it the lateinit field stays unset.
 */
const val EXTRA_PREVIEW_ARTICLE_INFORMATION = "EXTRA_PREVIEW_ARTICLE_INFORMATION"

class PreviewArticleReaderActivity : BaseHtmlReaderActivity(),
    ReaderBottomBar.BottomBarListeners {

    /**
     * Set only in getExtras and read by injection, analytics, the banner text and the unlock
     * click; any read before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var previewArticleInformation: PreviewArticleInformation
    /**
     * Filled by inject in setupComponent, so it cannot be used before that call in onCreate.
     */
    @Inject
    lateinit var presenter: PreviewArticleContract.Presenter

    /**
     * The presenter calls this with the loaded stories, and each call replaces the adapter;
     * getStory depends on the adapter being of this type.
     */
    override fun loadStories(stories: ArrayList<BaseStoryViewItem>) {
        viewPager.adapter = HtmlReaderFragmentPagerAdapter(
                supportFragmentManager, stories)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling the presenter is asked to save -1 as the brightness
        // value.
        presenter.saveScreenBrightnessValue(-1)
    }

    /*
            LIFECYCLE METHODS
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before loadContent and trackEventPaywall because both go through the
        // injected presenter.
        setupComponent()
        setupToolbar()
        setUpBottomBar()
        loadContent()
        // The banner lookups here are not null-checked, so the preview layout from getViews must
        // already be set.
        showUnlockMessage()
        trackEventPaywall()
    }


    override fun onDestroy() {
        super.onDestroy()
        // A rotation recreates the activity, so the article is closed only when the activity is
        // really finishing, not on a configuration change.
        if (!isChangingConfigurations) {
            presenter.closeArticle()
        }
    }

    private fun loadContent() {
        presenter.loadStories()
    }

    override fun showTextTools() {
        showBars()
        textToolsDialog = TextToolsDialogFragment.newInstance(readerTheme,
                readerFontSize,
                ReadMode.TEXT,
                currentBrightness,
                isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled)
        textToolsDialog?.setTextToolsDialogListener(this)
        textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
    }

    override fun getExtras(intent: Intent?) {
        // With no extras or no matching key the field is left unset; if the key is present with a
        // null value, the !! throws.
        intent?.extras?.let {
            if (intent.hasExtra(EXTRA_PREVIEW_ARTICLE_INFORMATION)) {
                previewArticleInformation = it.getParcelable<PreviewArticleInformation>(EXTRA_PREVIEW_ARTICLE_INFORMATION)!!
            }
        }
    }

    override fun setupComponent() {
        // The module receives this activity and the preview information, and inject then assigns
        // the presenter field.
        DaggerPreviewArticleReaderComponent.builder()
                .applicationComponent(ApplicationComponentSingleton.applicationComponent)
                .previewArticleReaderModule(PreviewArticleReaderModule(this, previewArticleInformation))
                .build()
                .inject(this)
    }

    /*
        TEXT TOOLS METHODS OVERRIDE
     */

    override fun onTextToolsClicked() {
        // The presenter decides how to react; the analytics event is sent separately in
        // trackOnTextToolsClicked.
        presenter.onTextToolsClicked()
    }

    override fun trackOnTextToolsClicked() {
        val args = HashMap<String, String>()
        // Parameter names come from string resources, and each id is turned into a string.
        args[getString(R.string.zsdk_an_param_article_id)] = previewArticleInformation.id.toString()
        args[getString(R.string.zsdk_an_param_issue_id)] = previewArticleInformation.issueId.toString()
        args[getString(R.string.zsdk_an_param_publication_id)] = previewArticleInformation.publicationId.toString()
        // The reading mode is always TEXT, the only mode the text tools dialog is opened in.
        args[getString(R.string.zsdk_an_param_reading_mode)] = ReadMode.TEXT.toString()
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_click_text_tools), args)
    }

    override fun onBookmarkClicked() {

    }

    override fun onTableOfContentsClicked() {

    }


    override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {

    }

    /*
            CHANGE THEME METHODS OVERRIDE
     */

    override fun onDarkThemeSelected() {
        // The base handles the reader theme; the banner views exist only in this layout, so they
        // are recoloured here.
        super.onDarkThemeSelected()
        changeToDarkTheme()
    }

    override fun onGreyThemeSelected() {
        super.onGreyThemeSelected()
        changeToGreyTheme()
    }

    override fun onSepiaThemeSelected() {
        super.onSepiaThemeSelected()
        changeToSepiaTheme()
    }

    override fun onLightThemeSelected() {
        super.onLightThemeSelected()
        changeToLightTheme()
    }

    /*
            PRIVATE METHODS FOR THEME
     */

    private fun changeToLightTheme() {
        // Each lookup uses ?. so a missing view is skipped; all four theme methods style the same
        // three views and the lock icon.
        findViewById<View>(R.id.article_preview_unlock)?.setBackgroundResource(
                R.drawable.article_preview_unlock_view_background_gradient)
        findViewById<TextView>(R.id.preview_access_text)?.setTextColor(
                ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_light_mode))
        findViewById<View>(R.id.space_to_scroll)?.setBackgroundColor(
                ContextCompat.getColor(this, android.R.color.white))
        tintIcon(R.color.zsdk_article_preview_unlock_text_light_mode)
    }

    private fun changeToSepiaTheme() {
        findViewById<View>(R.id.article_preview_unlock)?.setBackgroundResource(
                R.drawable.article_preview_unlock_view_background_gradient_sepia)
        findViewById<TextView>(R.id.preview_access_text)?.setTextColor(
                ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_sepia_mode))
        findViewById<View>(R.id.space_to_scroll)?.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_sepia_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_sepia_mode)
    }

    private fun changeToGreyTheme() {
        findViewById<View>(R.id.article_preview_unlock)?.setBackgroundResource(
                R.drawable.article_preview_unlock_view_background_gradient_grey)
        findViewById<TextView>(R.id.preview_access_text)?.setTextColor(
                ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_grey_mode))
        findViewById<View>(R.id.space_to_scroll)?.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_grey_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_grey_mode)
    }

    private fun changeToDarkTheme() {
        findViewById<View>(R.id.article_preview_unlock)?.setBackgroundResource(
                R.drawable.article_preview_unlock_view_background_gradient_dark)
        findViewById<TextView>(R.id.preview_access_text)?.setTextColor(
                ContextCompat.getColor(this, R.color.zsdk_article_preview_unlock_text_dark_mode))
        findViewById<View>(R.id.space_to_scroll)?.setBackgroundColor(
                ContextCompat.getColor(this, R.color.zsdk_dark_mode_bkg))
        tintIcon(R.color.zsdk_article_preview_unlock_text_dark_mode)
    }


    override fun getViews() {
        // The layout must be set before any findViewById, or every lookup returns null.
        setContentView(R.layout.zsdk_activity_html_reader_preview)

        coordinatorLayout = findViewById(R.id.coordinatorLayout)
        viewPager = findViewById(R.id.viewpager)
        toolbar = findViewById(R.id.toolbar)
        bottomBar = findViewById(R.id.bottom_bar)
    }

    private fun setUpBottomBar() {
        // Only the text tools element is set explicitly; the rest keep their defaults
        bottomBar.setElements(hasTextTools = true)
        bottomBar.setElementsListeners(this)
    }

    @SuppressLint("StringFormatMatches")
    private fun showUnlockMessage() {
        // Unlike the theme methods, these lookups are used without a null check, so a layout
        // without these ids crashes here.
        findViewById<View>(R.id.article_preview_unlock).visibility = View.VISIBLE
        // Publication and issue names fill the format arguments of article_preview_text; the
        // suppression only silences lint's argument-count check.
        findViewById<TextView>(R.id.preview_access_text).text =
                getString(R.string.article_preview_text,
                        previewArticleInformation.publicationName, previewArticleInformation.issueName)
        findViewById<TextView>(R.id.preview_access_text).visibility = View.VISIBLE

        findViewById<Button>(R.id.unlock_full_access_button).setOnClickListener {
            // The listener is optional; when none is registered nothing is called, but the
            // activity still finishes.
            CalnovoPro.sdk()
                    .preferences
                    .paywallConversionButtonListener?.onPaywallConversionButtonClicked(
                            this@PreviewArticleReaderActivity, previewArticleInformation)
            finish()
        }
    }

    private fun tintIcon(color: Int) {
        // The tint helper may return null, and in that case the icon keeps its current drawable.
        val icon = TintUtils().tintIcon(this@PreviewArticleReaderActivity, R.drawable.ic_lockicon, color)
        icon?.let {
            findViewById<ImageView>(R.id.access_icon)?.setImageDrawable(it)
        }
    }

    private fun trackEventPaywall() {
        // Because this runs from onCreate, the paywall event is sent again each time the activity
        // is recreated.
        presenter.trackEventPaywall(previewArticleInformation)
    }


    override fun getMainPresenter(): BaseHtmlReaderContract.Presenter {
        return presenter
    }

    /**
     * Returns null until loadStories has set the pager adapter; after that it returns the story of
     * the page now shown.
     */
    override fun getStory(): StoryViewItem? {
        return if (viewPager.adapter is HtmlReaderFragmentPagerAdapter) {
            (viewPager.adapter as HtmlReaderFragmentPagerAdapter).getStory(viewPager.currentItem)
        } else {
            null
        }
    }
}
