/*
 * Presenter for the single-article HTML reader, which must receive the article through
 * setArticleInformation before most other calls. loadStories turns that article into one
 * ArticleViewItem and gives it to the view along with a title. loadViewMode reads the saved font
 * size, theme and brightness, with fallbacks for the first two. Theme and font changes are saved
 * first, then tracked with the article ids, then applied to the view; text to speech navigates
 * with the article as a featured story, and closeArticle hands deletion to the interactor.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.domain.interactor.ArticleReaderInteractor
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.ArticleReaderContract
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Shows one stored article (explore / featured) as a single reader page, with the reader's text
 * tools, and reads it aloud on request; the stored file goes when the article is closed.
 */
class ArticleReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val interactor: ArticleReaderInteractor,
    private val sdkNavigator: SdkNavigator
) : ArticleReaderContract.Presenter {

    /**
     * Because it is lateinit, reading it before setArticleInformation throws
     * UninitializedPropertyAccessException. That would hit loadStories, both change handlers and
     * onTextToSpeechClicked.
     */
    private lateinit var articleInformation: ArticleInformation

    override fun setArticleInformation(articleInformation: ArticleInformation) {
        this.articleInformation = articleInformation
    }

    override fun loadStories() {
        val article = articleInformation
        view.setTitle(article.publicationName, article.issueName)
        // A list with exactly one item, so the reader shows this article alone; the featured flag
        // travels on the item.
        view.loadStories(arrayListOf<BaseStoryViewItem>(
            ArticleViewItem(article.publicationId, article.issueId, article.id, article.issueName, article.issueCover,
                article.publicationName, article.title, article.isFeaturedArticle)
        ))
    }

    override fun loadViewMode() {
        // Missing font size and theme fall back to S6 and LIGHT; brightness has no fallback here
        // and is passed as returned.
        view.loadTextToolsPreferences(
            interactor.getFontSizeFromPreferences() ?: ReaderFontSize.S6,
            interactor.getReaderThemeFromPreferences() ?: ReaderTheme.LIGHT,
            interactor.getReaderScreenBrightnessFromPreferences()
        )
    }

    override fun saveScreenBrightnessValue(value: Int) = interactor.saveScreenBrightnessOnPreferences(value)

    override fun onReaderThemeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme) {
        // Saved first so the choice persists for the next loadViewMode; the view then gets both
        // the old and new themes to switch between.
        interactor.saveReaderThemeOnPreferences(newTheme)
        view.trackChangeMode(articleInformation.publicationId, articleInformation.issueId, articleInformation.id, oldTheme, newTheme)
        view.changeThemeMode(oldTheme, newTheme)
    }

    override fun onFontSizeChanged(oldFontSize: ReaderFontSize, newFontSize: ReaderFontSize) {
        // Unlike a theme change, only the new size is passed to changeFontSize, while tracking
        // gets both sizes.
        interactor.saveFontSizeOnPreferences(newFontSize)
        view.trackChangeFontSize(articleInformation.publicationId, articleInformation.issueId, articleInformation.id, oldFontSize, newFontSize)
        view.changeFontSize(newFontSize)
    }

    override fun onTextToolsClicked() {
        view.showTextTools()
        view.trackOnTextToolsClicked()
    }

    override fun onTextToSpeechClicked() {
        articleInformation.run {
            // The type is always StoryType.FEATURED, whatever isFeaturedArticle holds, and the
            // issue cover is passed as the image argument.
            sdkNavigator.navigateToTextToSpeech(StoryType.FEATURED, publicationId, issueId, id, publicationName,
                issueName, title, issueCover)
        }
    }

    /**
     * Deleting the stored article is left to the interactor; the view is not told.
     */
    override fun closeArticle() = interactor.deleteArticle()
}
