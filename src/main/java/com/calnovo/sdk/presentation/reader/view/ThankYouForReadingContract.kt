package com.calnovo.sdk.presentation.reader.view

/**
* Interface with the Basic operations for the ThankYouForReading Screen.
*/
interface ThankYouForReadingContract {
  /**
  * Contract for the operations the View requires to the Presenter.
  */
  interface ViewActions {
    fun loadButtonInfo()
    /**
     * Loads the issue asynchronously; the view receives the result through showIssueInformation.
     */
    fun loadIssueInformation(issueId: Int)
    /**
     * Runs the host's configured button action for this issue and publication, then closes the
     * screen.
     */
    fun onClickThankYouForReadingCallback(issueId: Int, publicationId: Int)
  }

  /**
   * Contract for the operations the Presenter requires to the View Screen.
   */
  interface View {
    fun showButtonInfo()
    fun showIssueInformation(name: String, publication: String, coverImage: String)
    fun showThankYouMessage()
    fun closeScreen()
  }
}
