/*
 * Presenter for the how-to-navigate screen that reads both the active theme and the list of
 * options to explain from the reader customization interactor. Theme checks are ordered so the
 * first matching flag wins, with light as the default. Each option maps to a fixed triple of
 * string and drawable resource ids, which the view renders.
 */
package com.calnovo.sdk.presentation.reader

import com.calnovo.sdk.R
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract

/**
 * The how-to-navigate screen: the options the reader's configuration offers, as title,
 * description and icon resources, shown in the reader's theme.
 */
class HowToNavigatePresenter(
    private val view: HowToNavigateContract.View,
    private val interactor: ReaderCustomizationInteractor
) : HowToNavigateContract.ViewActions {

    override fun checkCurrentThemeForDisplay() {
        // Checked in the order dark, grey, sepia; if more than one flag were true, the earliest
        // wins, and no true flag gives light.
        when {
            interactor.isReaderDarkThemeSelected -> view.setupDarkTheme()
            interactor.isReaderGreyThemeSelected -> view.setupGreyTheme()
            interactor.isReaderSepiaThemeSelected -> view.setupSepiaTheme()
            else -> view.setupLightTheme()
        }
    }

    /**
     * Keeps the interactor's order and length. Each option becomes (title string id, description
     * string id, icon drawable id), so an empty option list yields an empty list.
     */
    override fun getHowToNavigateOptions(): List<Triple<Int, Int, Int>> = interactor.howToNavigateOptions.map {
        // Exhaustive over the enum with no else branch, so adding a HowToNavigateOption value
        // fails compilation until it gets a triple here.
        when (it) {
            HowToNavigateOption.TAP_ON ->
                Triple(R.string.zsdk_how_to_tap_on_title, R.string.zsdk_how_to_tap_on_description, R.drawable.ic_shortcut_reading)
            HowToNavigateOption.SWIPE ->
                Triple(R.string.zsdk_how_to_swipe_title, R.string.zsdk_how_to_swipe_description, R.drawable.ic_arrow_right)
            HowToNavigateOption.PDF_MODE ->
                Triple(R.string.zsdk_how_to_pdf_mode_title, R.string.zsdk_how_to_pdf_mode_description, R.drawable.ic_pdf_mode)
            HowToNavigateOption.TEXT_MODE ->
                Triple(R.string.zsdk_how_to_text_mode_title, R.string.zsdk_how_to_text_mode_description, R.drawable.ic_text_mode)
            HowToNavigateOption.TEXT_TOOLS ->
                Triple(R.string.zsdk_how_to_text_tools_title, R.string.zsdk_how_to_text_tools_description, R.drawable.ic_reader_text_size)
            HowToNavigateOption.BOOKMARK ->
                Triple(R.string.zsdk_how_to_bookmark_title, R.string.zsdk_how_to_bookmark_description, R.drawable.ic_bookmark_off)
            HowToNavigateOption.CONTENT_OVERVIEW ->
                Triple(R.string.zsdk_how_to_content_overview_title, R.string.zsdk_how_to_content_overview_description, R.drawable.ic_category)
        }
    }
}
