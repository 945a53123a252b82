/*
 * Builds the issue category presenter and its interactor: providesInteractor wraps an
 * AnalyticsRepository in IssueMoreInfoInteractorImpl, and providesPresenter pairs an
 * IssueMoreInfoInteractor with the AppNavigator.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.domain.interactor.IssueMoreInfoInteractor
import app.domain.interactor.IssueMoreInfoInteractorImpl
import app.issue.presenter.IssueCategoryPresenter
import app.issue.view.EmptyViewMarker
import app.issue.view.IssueCategoryView
import app.navigation.AppNavigator

/**
 * Dagger module to provide the dependencies to the presenter.
 */
class IssueMoreInfoModule(val view: EmptyViewMarker) {
    fun providesPresenter(navigator: AppNavigator, issueMoreInfoInteractor: IssueMoreInfoInteractor): IssueCategoryView {
        // The presenter is returned typed as IssueCategoryView, so callers see only that
        // interface.
        return IssueCategoryPresenter(issueMoreInfoInteractor, navigator)
    }

    fun providesInteractor(calnovoAnalyticsRepositoy: AnalyticsRepository): IssueMoreInfoInteractor {
        return IssueMoreInfoInteractorImpl(calnovoAnalyticsRepositoy)
    }
}
