package com.calnovo.sdk.presentation.reader.view.activity

/**
* Interface created for clicks listeners
*/
interface ArticleReaderInterface {
  /**
   * openProfile is passed on unchanged to the conversion box listener.
   */
  fun clickOnNavigateToIssueProfile(openProfile: Boolean)
}
