package com.calnovo.sdk.presentation.reader.view

import com.google.android.material.navigation.NavigationView
import com.calnovo.sdk.domain.model.external.IssueInformation
import com.calnovo.sdk.presentation.reader.view.custom.ReaderTheme
import com.calnovo.sdk.presentation.reader.view.custom.ReaderThemeContract
import com.calnovo.sdk.presentation.reader.view.custom.toc.TocLayout
import com.calnovo.sdk.presentation.reader.view.custom.toc.model.TocStoryView

/**
* Interface with the Basic operations for the articles search screen.
*/
interface TocContract {
  /**
  * Contract for the operations the View requires to the Presenter.
  */
  interface ViewActions {
    fun getStories(issueInformation: IssueInformation)
    /**
     * Filters the stories of the given issue by the search text; the view then shows the matches
     * or the empty search state.
     */
    fun filterStories(information: IssueInformation, text: String)
  }

  /**
   * Contract for the operations the Presenter requires to the View Screen.
   */
  interface View: ReaderThemeContract {
    fun show()
    fun hide()
    fun showStories(stories: List<TocStoryView>?)
    fun showEmptySearch()
    /**
     * The navigation view and click listener may be null; the listener defaults to null when
     * omitted.
     */
    fun setup(issueInformation: IssueInformation, readerTheme: ReaderTheme,
              navigationView: NavigationView?, listener: TocLayout.OnClickTocItemListener? = null)
    /**
     * The results argument is the number of stories the query matched.
     */
    fun trackSearch(information: IssueInformation, query: String, results: Int)
  }
}
