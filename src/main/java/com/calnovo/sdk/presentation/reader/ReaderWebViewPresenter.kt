/*
 * Presenter for the story web view that holds three pieces of state: the current theme, the CSS
 * style string built for it and the article's detected locale. changeTheme sets the first two and
 * tells the view, and getArticleLanguage fills the locale in the background. wikiText uses that
 * locale when fetching a definition, so a lookup made before detection succeeds passes null.
 * Sharing, searching, copying and translating go straight to the resource manager.
 */
package com.calnovo.sdk.presentation.reader

import android.content.Context
import androidx.core.content.ContextCompat
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask
import com.calnovo.sdk.R
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor
import com.calnovo.sdk.presentation.reader.view.ReaderWebViewContract
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager
import com.calnovo.sdk.utils.LanguageIdentifierManager
import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor
import com.calnovo.sdk.wiki.domain.model.WikiDefinition
import java.util.Locale

/**
 * Backs the story web view: the theme's page style (background and text colours), the selected
 * text's menu (define, share, search, copy, translate) and the article language used for
 * definitions.
 */
class ReaderWebViewPresenter(
    private val view: ReaderWebViewContract.View,
    private val context: Context,
    private val wikiInteractor: WikiInteractor,
    private val htmlCleanerInteractor: HtmlCleanerInteractor,
    private val languageIdentifier: LanguageIdentifierManager,
    private val resourceManager: ReaderWebViewResourceManager,
    private val coroutineDispatchers: CoroutineDispatchers
) : ReaderWebViewContract.Presenter {

    /**
     * Stays LIGHT until changeTheme or setViewMode is called.
     */
    private var viewMode = ReaderTheme.LIGHT
    /**
     * Holds no style until changeTheme first runs or setCurrentStyle sets it.
     */
    private var currentStyle = ""
    /**
     * Null until language detection succeeds, and passed as it is to the wiki lookup.
     */
    private var articleLocale: Locale? = null

    override fun changeTheme(theme: ReaderTheme) {
        setViewMode(theme)
        // Pairs a background colour resource with a text colour resource. The when covers all four
        // themes, so a new ReaderTheme value needs a pair here.
        val (background, text) = when (theme) {
            ReaderTheme.LIGHT -> android.R.color.white to R.color.zsdk_reader_toolbar_text_light
            ReaderTheme.SEPIA -> R.color.zsdk_sepia_mode_bkg to R.color.zsdk_reader_toolbar_text_sepia
            ReaderTheme.GREY -> R.color.zsdk_grey_mode_bkg to R.color.zsdk_reader_toolbar_text_grey
            ReaderTheme.DARK -> R.color.zsdk_dark_mode_bkg to R.color.zsdk_reader_toolbar_text_dark
        }
        // Builds an inline CSS declaration; for LIGHT, the white background gives
        // background-color:#FFFFFF, followed by color: and the text colour's six hex digits.
        setCurrentStyle("background-color:${cssColor(background)};color:${cssColor(text)}")
        // The view gets the theme, the raw background resource id and the style string.
        view.onViewModeChanged(theme, background, currentStyle)
    }

    /** Opens the definition sheet and fills it from the wiki, in the article's language. */
    override fun wikiText(word: String) {
        // Trimmed so that leading or trailing spaces in the selection don't yield empty words in
        // the split below.
        val text = word.trim()
        // The sheet opens at once with the word, before the lookup finishes.
        view.openDefinitionBS(text)
        launchTask({
            // Split on runs of whitespace, so "solar  panel" gives [solar, panel]; articleLocale
            // may still be null here.
            wikiInteractor.getDefinition(text.split(Regex("\\s+")), articleLocale)
        }, onSuccess = { definition ->
            if (definition?.definition.isNullOrEmpty()) {
                // A null result, or one with an empty definition, counts as no results. A null
                // result is replaced by a WikiDefinition built from the trimmed text, so the view
                // still gets the word.
                view.onDefinitionNoResults(definition ?: WikiDefinition(text))
            } else {
                // The else branch is reached only when the result and its definition are both
                // non-null, so the !! cannot throw here.
                view.onDefinitionSuccess(definition!!)
            }
        }, onError = { view.onDefinitionError(it) }, dispatchers = coroutineDispatchers)
    }

    /**
     * These four text actions go straight to the resource manager and touch no presenter state.
     */
    override fun shareText(word: String) = resourceManager.shareText(word)

    override fun searchText(word: String) = resourceManager.searchText(word)

    override fun copyText(word: String) = resourceManager.copyText(word)

    override fun translateText(text: String) = resourceManager.translateText(text)

    /**
     * Only stores the theme; unlike changeTheme, it leaves the style and the view untouched.
     */
    override fun setViewMode(viewMode: ReaderTheme) {
        this.viewMode = viewMode
    }

    override fun getViewMode(): ReaderTheme = viewMode

    override fun isTranslateAvailable(): Boolean = resourceManager.isTranslateAvailable()

    override fun getCurrentStyle(): String = currentStyle

    /**
     * Overwrites the style without notifying the view.
     */
    override fun setCurrentStyle(style: String) {
        currentStyle = style
    }

    /** Identifies the language of the page's text (its HTML cleaned first). */
    override fun getArticleLanguage(text: String) {
        // The HTML is cleaned first so the identifier works on text rather than markup. The locale
        // is only assigned on success, so a failed run leaves the previous value in place.
        launchTask({
            languageIdentifier.identifyLanguage(htmlCleanerInteractor.cleanHtml(text))
        }, onSuccess = { articleLocale = it }, dispatchers = coroutineDispatchers)
    }

    /**
     * Masks off the alpha byte and formats six upper-case hex digits; for example, opaque white
     * 0xFFFFFFFF becomes #FFFFFF.
     */
    private fun cssColor(colorRes: Int) = "#%06X".format(ContextCompat.getColor(context, colorRes) and 0xFFFFFF)
}
