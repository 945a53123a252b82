/*
 * Covers a single story page. The view loads HTML with a theme and font size, shows and tracks a
 * conversion box, tracks hyperlink clicks, and controls rotation. The actions expose only
 * loadStory.
 */
package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.presentation.common.view.BaseViewContract
import com.calnovo.sdk.presentation.reader.model.ArticleViewItem
import com.calnovo.sdk.presentation.reader.model.BaseStoryViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderFontSize
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface StoryViewContract {

    interface View : BaseViewContract {

        fun showLoading()

        fun hideLoading()

        /**
         * Theme and font size arrive with the HTML so the page is styled when it loads.
         */
        fun loadStory(htmlContent: String, theme: ReaderTheme, fontSize: ReaderFontSize)

        fun showConversionBox(data: ArticleViewItem)

        fun showUnexpectedError()

        fun setViewsViewMode(viewMode: Int)

        fun changeViewMode(oldTheme: ReaderTheme, newTheme: ReaderTheme)

        fun changeFontSize(fontSize: ReaderFontSize)

        /**
         * The hyperlink event carries the story item, the publication, the url, the read mode, and
         * a nullable sample flag.
         */
        fun trackClickReaderHyperlink(
            storyViewItem: BaseStoryViewItem,
            publicationId: Int,
            url: String,
            readMode: ReadMode,
            isSample: Boolean?
        )

        fun getCurrentStoryIndex(): Int

        /**
         * Orientation and device type are reported as Strings.
         */
        fun getReaderOrientation(): String

        fun getReaderDeviceType(): String

        /**
         * Pairs with allowRotation; each call to block rotation needs a matching allow to restore
         * it.
         */
        fun blockRotation()

        fun allowRotation()

        fun trackConversionBoxOpened(data: ArticleViewItem)

        fun trackConversionBoxClose(data: ArticleViewItem)

        fun onWebViewClicked()

        fun onScrollHtmlBody()
    }

    interface ViewActions {

        fun loadStory()
    }

}
