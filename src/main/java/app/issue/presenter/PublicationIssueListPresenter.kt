/*
 * Lists the issues of a publication by passing its view, interactor, navigator and dispatchers up
 * to IssueListPresenter. It adds a classification property that keeps the interactor's
 * classification in step with its own.
 */
package app.issue.presenter

import android.app.Application
import app.domain.interactor.PublicationIssuesInteractor
import app.issue.view.IssueListView
import app.navigation.AppNavigator
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import com.calnovo.baseapplication.common.presentation.home.service.RefreshServiceConnection

class PublicationIssueListPresenter(
    issueListContract: IssueListView,
    private val publicationIssueListInteractor: PublicationIssuesInteractor,
    application: Application,
    navigator: AppNavigator,
    connectivityServiceConnection: RefreshServiceConnection,
    coroutineDispatchers: CoroutineDispatchers
) : IssueListPresenter(
    issueListContract,
    publicationIssueListInteractor,
    navigator,
    application,
    connectivityServiceConnection,
    coroutineDispatchers
) {

    var classification: Int = 0
        set(value) {
            // Each assignment reaches the interactor before the field, while the initial 0 is
            // never pushed until a set happens.
            publicationIssueListInteractor.classification = value
            field = value
        }
}
