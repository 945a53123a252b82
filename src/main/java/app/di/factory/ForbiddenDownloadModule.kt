/*
 * Binds PreferencesView to a FilterPreferencesNavigator built from the download manager, the
 * navigator and the coroutine dispatchers, all of which must be provided by other modules in the
 * component.
 */
package app.di.factory

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueDownloadManager
import app.issue.presenter.FilterPreferencesNavigator
import app.issue.view.PreferencesView
import app.navigation.AppNavigator
import dagger.Module
import dagger.Provides

@Module
class ForbiddenDownloadModule {

    @Provides
    internal fun provideForbiddenDownloadPresenter(
        calnovoSdkInteractor: IssueDownloadManager,
        navigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): PreferencesView {
        return FilterPreferencesNavigator(calnovoSdkInteractor, navigator, coroutineDispatchers)
    }

}
