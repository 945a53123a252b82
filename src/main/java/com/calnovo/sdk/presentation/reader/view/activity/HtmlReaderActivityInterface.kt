/*
 * Callbacks for closing, touch release, scrolling and showing or hiding bars.
 */
package com.calnovo.sdk.presentation.reader.view.activity

interface HtmlReaderActivityInterface {

    fun closeScreen()

    fun onActionUp()

    fun onReaderScrolled()

    fun hideBars()

    fun showBars()
}
