/*
 * Shows one article in the HTML reader. The article information arrives as a parcelable intent
 * extra and is handed to the injected presenter, and the presenter's story list fills the view
 * pager through a pager adapter. onCreate must inject the component before it loads stories, and
 * onNewIntent reads the extras and loads again for a new article. Text tools open a dialog in text
 * read mode. Share and conversion box clicks go to listeners in the SDK preferences, and analytics
 * events are sent only once the article information has been set.
 */
package com.calnovo.sdk.presentation.reader.view.activity

import android.content.Intent
import android.os.Bundle
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerArticleReaderComponent
import com.calnovo.sdk.presentation.dagger.module.ArticleReaderModule
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.ShareArticleData
import com.calnovo.sdk.presentation.reader.model.StoryViewItem
import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract
import com.calnovo.sdk.presentation.reader.view.adapter.HtmlReaderFragmentPagerAdapter
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderBottomBar
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsDialogFragment
import app.analytics.AnalyticsTracker
import javax.inject.Inject

const val EXTRA_ARTICLE_INFORMATION = "EXTRA_ARTICLE_INFORMATION"

/**
* Activity for article reader
*/
class ArticleReaderActivity : BaseHtmlReaderActivity(), ReaderBottomBar.BottomBarListeners,
  ArticleReaderInterface {

  @Inject
  lateinit var presenter: ArticleReaderContract.Presenter
  private lateinit var articleInformation: ArticleInformation

  /**
   * Reads ignore the backing field: the value is true only while a share action listener is
   * registered in the SDK preferences.
   */
  override var showMenuShare: Boolean = false
    get() = CalnovoPro.sdk().preferences.shareActionListener != null
    set(show) {
      field = show
    }

  override fun getMainPresenter(): ArticleReaderContract.Presenter {
    return presenter
  }

  /**
   * Builds the Dagger component with this activity in the module and fills the injected presenter
   * field, so it must run before any presenter call.
   */
  override fun setupComponent() {
    DaggerArticleReaderComponent.builder()
        .applicationComponent(ApplicationComponentSingleton.applicationComponent)
        .articleReaderModule(ArticleReaderModule(this))
        .build()
        .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection comes first because loadStories uses the presenter.
    setupComponent()
    loadStories()
    // The explore opening event is tracked only when errorInReader reports no error for this saved
    // state.
    if (!errorInReader(savedInstanceState)) {
      trackOpenExploreArticle()
    }
    setupToolbar()
    setUpBottomBar()
  }

  override fun clickOnNavigateToIssueProfile(openProfile: Boolean) {
    // Skips the call when articleInformation was never set from the extras; without this check the
    // lateinit access would throw.
    if (::articleInformation.isInitialized) {
      CalnovoPro.sdk().preferences.conversionBoxActionListener
          ?.onConversionBoxClicked(this, articleInformation, openProfile)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Rotation and other configuration changes recreate the activity, so the article is closed
    // only when the activity is really finishing.
    if (!isChangingConfigurations) {
      presenter.closeArticle()
    }
  }

  override fun getExtras(intent: Intent?) {
    // Returns quietly on a null intent, missing extras or a missing key, which leaves
    // articleInformation as it was. A key that holds null fails at the not-null assertion below.
    intent ?: return
    val extras = intent.extras ?: return
    if (!intent.hasExtra(EXTRA_ARTICLE_INFORMATION)) {
      return
    }
    articleInformation = extras.getParcelable<ArticleInformation>(EXTRA_ARTICLE_INFORMATION)!!
  }

  private fun loadStories() {
    // Reads articleInformation directly, so the extras must already have set it before this runs.
    presenter.setArticleInformation(articleInformation)
    presenter.loadStories()
  }

  /* ViewAction presenter contract */

  override fun showTextTools() {
    showBars()
    // The dialog opens in TEXT read mode with the current theme, font size, brightness and TTS
    // preference, and this activity is registered as its listener.
    textToolsDialog = (
        TextToolsDialogFragment.newInstance(readerTheme, readerFontSize, ReadMode.TEXT,
            currentBrightness, isTTSEnabled = CalnovoPro.sdk().preferences.isTTSEnabled))
    textToolsDialog?.setTextToolsDialogListener(this)
    textToolsDialog?.show(supportFragmentManager, TextToolsDialogFragment.TAG)
  }

  override fun trackOnTextToolsClicked() {
    if (::articleInformation.isInitialized) {
      val it = articleInformation
      val params = hashMapOf(
          getString(R.string.an_param_article_id) to it.id.toString(),
          getString(R.string.an_param_issue_id) to it.issueId.toString(),
          getString(R.string.an_param_publication_id) to it.publicationId.toString(),
          getString(R.string.zsdk_an_param_reading_mode) to ReadMode.TEXT.toString())
      AnalyticsTracker.trackWithParams(getString(R.string.zsdk_an_click_text_tools), params)
    }
  }

  override fun loadStories(storyViewItemList: ArrayList<BaseStoryViewItem>) {
    // A new adapter is set on each load, so the stories from a new intent replace the pages shown.
    viewPager.adapter = HtmlReaderFragmentPagerAdapter(supportFragmentManager, storyViewItemList)
  }

  override fun onTextToolsClicked() = presenter.onTextToolsClicked()

  override fun onReaderModeChanged(oldMode: ReadMode, newMode: ReadMode) {

  }

  /* End viewAction presenter contract */

  override fun onBackPressed() {
    super.onBackPressed()
    presenter.saveScreenBrightnessValue(-1)
  }

  private fun trackOpenExploreArticle() {
    if (::articleInformation.isInitialized) {
      articleInformation.run {
        val params = hashMapOf(getString(R.string.an_param_article_id) to id.toString(),
            getString(R.string.an_param_issue_id) to issueId.toString(),
            getString(R.string.an_param_publication_id) to publicationId.toString())
        AnalyticsTracker.trackEvent(getString(R.string.zsdk_an_action_reader_explore_opening), params)
      }
    }
  }

  private fun setUpBottomBar() {
    bottomBar.setElements(hasTextTools = true)
    bottomBar.setElementsListeners(this)
  }

  override fun getStory(): StoryViewItem? {
    // The safe cast yields null when the pager has no adapter or an adapter of another type;
    // otherwise it returns the story at the current page.
    val adapter = viewPager.adapter as? HtmlReaderFragmentPagerAdapter
    return adapter?.getStory(viewPager.currentItem)
  }

  override fun onClickMenuShare() {
    // Copies the article's title, issue and publication names, ids and image into the share
    // payload. Nothing happens if no share listener is registered.
    val shareArticleData = ShareArticleData(articleInformation.title,
        articleInformation.issueName,
        articleInformation.publicationName,
        articleInformation.publicationId,
        articleInformation.issueId,
        articleInformation.id,
        articleInformation.image)
    CalnovoPro.sdk().preferences.shareActionListener?.onShareArticleClick(this, shareArticleData)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Reads the new intent's extras and reloads the stories, so the same activity instance can
    // switch to another article.
    getExtras(intent)
    loadStories()
  }

  override fun onTableOfContentsClicked() {
    // Do Nothing
  }

  override fun onBookmarkClicked() {
    // Do Nothing
  }
}
