/*
 * Answers the reader settings screen from stored preferences and reader configuration flags. Each
 * theme check compares the stored theme value with one ReaderTheme's value. Nothing is cached,
 * because every property reads the repositories on each access, so values saved elsewhere show up
 * at once.
 */
package com.calnovo.sdk.domain.interactor

import com.calnovo.sdk.domain.repository.ReaderConfigurationRepository
import com.calnovo.sdk.domain.repository.UserRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

class ReaderCustomizationInteractorImpl(
        private val userRepository: UserRepository,
        private val readerConfigurationRepository: ReaderConfigurationRepository
) : ReaderCustomizationInteractor {

    override val currentFontSize: Float
        get() = userRepository.readerFontSize

    override val currentBrightness: Int
        get() = userRepository.readerScreenBrightness

    override val isReaderLightThemeSelected: Boolean
        get() = ReaderTheme.LIGHT.value == userRepository.readerTheme

    override val isReaderDarkThemeSelected: Boolean
        get() = ReaderTheme.DARK.value == userRepository.readerTheme

    override val isReaderGreyThemeSelected: Boolean
        get() = ReaderTheme.GREY.value == userRepository.readerTheme

    override val isReaderSepiaThemeSelected: Boolean
        get() = ReaderTheme.SEPIA.value == userRepository.readerTheme

    /**
     * Builds a new list on each access, in a fixed order. TAP_ON and TEXT_TOOLS always appear.
     * BOOKMARK appears only when bookmarks are enabled, SWIPE and CONTENT_OVERVIEW only in text
     * reading mode, and TEXT_MODE and PDF_MODE only when both text and PDF modes are enabled.
     */
    override val howToNavigateOptions: List<ReaderCustomizationInteractor.HowToNavigateOption>
        get() {
            val howToNavigateItems: MutableList<ReaderCustomizationInteractor.HowToNavigateOption> = ArrayList()
            howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.TAP_ON)
            if (readerConfigurationRepository.isBookmarksEnabled()) {
                howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.BOOKMARK)
            }
            howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.TEXT_TOOLS)
            if (readerConfigurationRepository.isTextReadingModeEnabled()) {
                howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.SWIPE)
                howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.CONTENT_OVERVIEW)
                // The PDF flag is read only inside the text mode branch. For example, with
                // bookmarks on, text mode on and PDF off, the list is TAP_ON, BOOKMARK,
                // TEXT_TOOLS, SWIPE, CONTENT_OVERVIEW. With text mode off, the PDF flag is never
                // read.
                if (readerConfigurationRepository.isPdfReadingModeEnabled()) {
                    howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.TEXT_MODE)
                    howToNavigateItems.add(ReaderCustomizationInteractor.HowToNavigateOption.PDF_MODE)
                }
            }
            return howToNavigateItems
        }
}
