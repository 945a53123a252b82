/*
 * Forwards calls made by JavaScript in a WebView page to an InternalWebInterface listener, passing
 * each argument through unchanged. Each method is exposed to page scripts through
 * @JavascriptInterface, and Android runs such calls on the WebView's background bridge thread
 * rather than the main thread.
 */
package com.calnovo.sdk.presentation.reader.view.custom

import android.content.Context
import android.webkit.JavascriptInterface
import com.calnovo.sdk.presentation.reader.view.InternalWebInterface

class WebAppInterface(var context: Context, val listener: InternalWebInterface) {

    @JavascriptInterface
    fun defineText(text: String) {
        listener.onDefinitionRequested(text)
    }

    @JavascriptInterface
    fun translateText(text: String) {
        listener.onTranslationRequested(text)
    }

    @JavascriptInterface
    fun shareText(text: String) {
        listener.onShareRequested(text)
    }

    @JavascriptInterface
    fun copyText(text: String) {
        listener.onTextCopied(text)
    }

    @JavascriptInterface
    fun searchText(text: String) {
        listener.onSearchRequested(text)
    }

    @JavascriptInterface
    fun getSelectionPosition(top: Float, left: Float, bottom: Float, right: Float) {
        listener.onSelectionPositionUpdated(top, left, bottom, right)
    }

    @JavascriptInterface
    fun getHtmlContents(contents: String) {
        listener.onHtmlContentsLoaded(contents)
    }
}
