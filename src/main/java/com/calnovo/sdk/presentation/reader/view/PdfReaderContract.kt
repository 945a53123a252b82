/*
 * Defines the PDF reader's view and its actions. The actions take user input, downloading,
 * bookmarks, navigation and preferences, and the view shows pages, dialogs, errors and reading
 * progress while reporting the current story and theme. Each of the select-story, switch-to-text
 * and bookmark dialogs has a light, grey, dark and sepia variant, and the matching
 * checkCurrentTheme action chooses among them. Adding or deleting a bookmark has a tracking method
 * next to the visual update.
 */
package com.calnovo.sdk.presentation.reader.view

import android.util.SparseArray

import com.calnovo.sdk.domain.model.ThumbnailItem
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.common.view.BaseReaderViewContract
import com.calnovo.sdk.presentation.reader.model.PdfToBookmarkViewItem
import com.calnovo.sdk.presentation.reader.model.StoriesAvailableOnPageViewItem
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme

interface PdfReaderContract {

    interface View : BaseReaderViewContract {

        fun showError(exception: Exception)

        fun showRetryView()

        fun loadTextToolsPreferences(viewMode: ReaderTheme, brightness: Int)

        fun getCurrentReaderTheme(): ReaderTheme

        fun updateIssueInformation(issueInformation: IssueInformation)

        fun toggleBookmarks(showBookmark: Boolean)

        fun toggleStoryDependentFeatures(featureAvailable: Boolean)

        /**
         * Lets callers check whether an error is currently shown before acting on the page.
         */
        fun isShowingError(): Boolean

        fun getCurrentStoryIndex(): Int

        /**
         * Progress is a Float.
         */
        fun setReadingProgress(progress: Float)

        fun enableSwitchToTextOption()

        fun disableSwitchToTextOption()

        fun showSelectStoryDialogInLightTheme()

        fun showSelectStoryDialogInGreyTheme()

        fun showSelectStoryDialogInDarkTheme()

        fun showSelectStoryDialogInSepiaTheme()

        fun showSWitchToTextModeDialogInLightTheme()

        fun showSWitchToTextModeDialogInGreyTheme()

        fun showSwitchToTextModeDialogInDarkTheme()

        fun showSWitchToTextModeDialogInSepiaTheme()

        fun showPdfBookmarkDialogInLightTheme()

        fun showPdfBookmarkDialogInGreyTheme()

        fun showPdfBookmarkDialogInDarkTheme()

        fun showPdfBookmarkDialogInSepiaTheme()

        /**
         * Lists the stories found on the given page so the reader can pick one.
         */
        fun showStoriesAtThisPageDialog(
            currentPageStories: List<StoriesAvailableOnPageViewItem>,
            currentPage: Int
        )

        fun showPdfBookmarkDialog(thumbnailUrls: List<PdfToBookmarkViewItem>)

        fun trackClickReaderHyperlink(
            issueInformation: IssueInformation?,
            storyId: Int,
            publicationId: Int,
            url: String?,
            readMode: ReadMode,
            isSample: Boolean?
        )

        /**
         * Gives the page number together with the total page count.
         */
        fun showPage(
            pageNumber: Int,
            numberOfPages: Int
        )

        fun trackAddPdfBookmark(pageNumber: Int)

        fun animateBookmarkSet(pageNumber: Int)

        fun close()

        fun trackDeletePdfBookmark(pageNumber: Int)
    }

    interface ViewActions {

        fun setScreenBrightness(brightness: Int)

        /**
         * Maps a page index to a folio label, returned as a String.
         */
        fun getFolioNumberFromPageIndex(pageIndex: Int, epubFolioNumbers: Int): String

        fun loadPreferences()

        fun startDownloader()

        /**
         * Hyperlinks arrive in a SparseArray, keyed by int.
         */
        fun trackClickHyperlink(htpHyperlink: SparseArray<String>)

        /**
         * Builds the list of page thumbnails offered in the bookmark dialog.
         */
        fun getPdfThumbnailToBookmark(folioUrls: Int): ArrayList<PdfToBookmarkViewItem>

        /**
         * Leaves the PDF for the HTML reader at the given story index.
         */
        fun navigateToHtmlReader(storyIndex: Int)

        fun navigateToUrl(url: String)

        fun navigateToHowTo(howToNavigateKey: String)

        fun sendEmailToRecipients(emailAddress: String)

        fun checkCurrentThemeToShowSelectStoryDialog()

        fun checkCurrentThemeToShowSwitchToTextModeDialog()

        fun checkCurrentThemeToShowPdfBookmarksDialog()

        fun setUpdatedIssueInformation(updatedIssue: IssueInformation)

        fun getThumbnails(): List<ThumbnailItem>

        fun isTextModeEnable()

        fun onBookmarkItemSelected(itemId: Int)

        fun onPageSelected(pageNumber: Int)

        /**
         * Text mode is requested with the id of the story currently shown.
         */
        fun onTextModeClicked(currentStoryId: Int)

        fun onReaderThemeChanged(oldTheme: ReaderTheme, newTheme: ReaderTheme)

        fun onDownloadError(exception: Exception)

        fun onTextToolsClicked()
    }

}
