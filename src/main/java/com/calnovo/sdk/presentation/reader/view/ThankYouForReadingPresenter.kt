package com.calnovo.sdk.presentation.reader.view

import com.calnovo.sdk.CalnovoProPreferences
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.coroutine.launchTask

/**
* Implementation of the presenter for the ThankYouForReading Screen.
*
* @param view View for which the presenter will work
* @param interactor Interactor that will use the Presenter to connect with data sources.
*/
class ThankYouForReadingPresenter(private val view: ThankYouForReadingContract.View,
                                  private val interactor: ThankYouForReadingInteractor,
                                  private val calnovoProPreferences: CalnovoProPreferences,
                                  private val calnovoCoroutineDispatchers: CoroutineDispatchers
                                  ) : ThankYouForReadingContract.ViewActions {

  override fun loadButtonInfo() {
    view.showButtonInfo()
  }

  override fun onClickThankYouForReadingCallback(issueId: Int, publicationId: Int) {
    // With no button action configured, the click is ignored: no message is shown and the screen
    // stays open.
    calnovoProPreferences.thankYouForReadingButtonAction?.let { buttonAction ->
      buttonAction.invoke(CalnovoProPreferences.IssueViewIdentifier(issueId = issueId, publicationId = publicationId))
      // The message and close run only after the host action returns, so a throwing action leaves
      // the screen open.
      view.showThankYouMessage()
      view.closeScreen()
    }
  }

  override fun loadIssueInformation(issueId: Int) {
    // The getIssue call runs on the given dispatchers; the view is updated only on success, and a
    // failed lookup leaves it unchanged.
    launchTask({
                 interactor.getIssue(issueId)
    }, onSuccess = { issue ->
      view.showIssueInformation(issue.name, issue.publication.name, issue.coverImage)
    }, dispatchers = calnovoCoroutineDispatchers)
  }
}
