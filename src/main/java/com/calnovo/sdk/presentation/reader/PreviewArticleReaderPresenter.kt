/*
 * Presenter for the preview reader, which gets its preview information at construction, so every
 * method can run at once. loadStories gives the view one PreviewArticleViewItem with the excerpt
 * and title, and the text tools load straight from the interactor's preferences without fallbacks.
 * Theme and font changes save, track and apply in that order. Text to speech navigates as a
 * PREVIEW story, and paywall events are sent as a map keyed by resource id.
 */
package com.calnovo.sdk.presentation.reader

import android.util.SparseArray
import com.calnovo.sdk.R
import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractor
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sdk.presentation.common.SdkNavigator
import com.calnovo.sdk.presentation.common.StoryType
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.model.PreviewArticleViewItem
import com.calnovo.sdk.presentation.reader.view.BaseHtmlReaderContract
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

/**
 * Shows the preview of a story the reader is not entitled to: title, author, excerpt and image
 * only (the stored preview file), above the paywall; the file goes when the preview is closed.
 */
class PreviewArticleReaderPresenter(
    private val view: BaseHtmlReaderContract.View,
    private val previewArticleInformation: PreviewArticleInformation,
    private val interactor: PreviewArticleReaderInteractor,
    private val navigator: SdkNavigator
) : PreviewArticleContract.Presenter {

    override fun loadStories() {
        val preview = previewArticleInformation
        view.setTitle(preview.publicationName, preview.issueName)
        // A single item, so the reader holds one page; only the ids, excerpt and title are
        // carried.
        view.loadStories(arrayListOf<BaseStoryViewItem>(
            PreviewArticleViewItem(preview.publicationId, preview.issueId, preview.id, preview.excerpt, preview.title)
        ))
    }

    override fun loadViewMode() {
        // Values come straight from the interactor's properties; any default for an unset
        // preference is the interactor's own.
        view.loadTextToolsPreferences(interactor.fontSizeFromPreferences, interactor.readerThemeFromPreferences,
            interactor.readerScreenBrightnessFromPreferences)
    }

    override fun saveScreenBrightnessValue(value: Int) = interactor.saveScreenBrightnessOnPreferences(value)

    override fun onReaderThemeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme) {
        // Persisted before tracking and before the view changes, so the next loadViewMode sees the
        // new theme.
        interactor.saveReaderThemeOnPreferences(newTheme)
        view.trackChangeMode(previewArticleInformation.publicationId, previewArticleInformation.issueId,
            previewArticleInformation.id, oldTheme, newTheme)
        view.changeThemeMode(oldTheme, newTheme)
    }

    override fun onFontSizeChanged(oldFontSize: ReaderFontSize, newFontSize: ReaderFontSize) {
        interactor.saveFontSizeOnPreferences(newFontSize)
        view.trackChangeFontSize(previewArticleInformation.publicationId, previewArticleInformation.issueId,
            previewArticleInformation.id, oldFontSize, newFontSize)
        // Only the new size goes to the view, while tracking receives both sizes.
        view.changeFontSize(newFontSize)
    }

    override fun onTextToolsClicked() {
        view.showTextTools()
        view.trackOnTextToolsClicked()
    }

    override fun onTextToSpeechClicked() {
        previewArticleInformation.run {
            // Passes the preview's image as the last argument, where the article reader passes the
            // issue cover.
            navigator.navigateToTextToSpeech(StoryType.PREVIEW, publicationId, issueId, id, publicationName, issueName, title, image)
        }
    }

    /**
     * Removing the stored preview file is left to the interactor.
     */
    override fun closeArticle() = interactor.deleteArticle()

    /**
     * Uses the parameter, not the constructor's preview, so the ids sent are those of the preview
     * passed in.
     */
    override fun trackEventPaywall(previewArticleInformation: PreviewArticleInformation) {
        // Keys are string resource ids naming each parameter, and values are the ids as strings;
        // for example, article id 42 becomes "42" under zsdk_an_param_article_id.
        interactor.trackEventPaywallAction(SparseArray<String>().apply {
            put(R.string.zsdk_an_param_article_id, previewArticleInformation.id.toString())
            put(R.string.zsdk_an_param_issue_id, previewArticleInformation.issueId.toString())
            put(R.string.zsdk_an_param_publication_id, previewArticleInformation.publicationId.toString())
        })
    }
}
