/*
 * Callbacks for events raised from web content: word actions on a selection (translate, define,
 * share, copy, search), selection position updates, and the loaded HTML.
 */
package com.calnovo.sdk.presentation.reader.view

interface InternalWebInterface {
    fun onTranslationRequested(word: String)
    fun onSelectionPositionUpdated(top: Float, bottom: Float, x: Float, y: Float)
    fun onDefinitionRequested(word: String)
    fun onShareRequested(word: String)
    fun onTextCopied(word: String)
    fun onHtmlContentsLoaded(html: String)
    fun onSearchRequested(word: String)
}
