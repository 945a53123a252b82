/*
 * Implements PreferencesView by forwarding the open request to the injected navigator's
 * preferences screen.
 */
package app.issue.presenter

import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.domain.interactor.IssueDownloadManager as CalnovoSdkInteractor
import app.issue.view.PreferencesView
import app.navigation.AppNavigator
import javax.inject.Inject

class FilterPreferencesNavigator @Inject constructor(
    val calnovoSdkInteractor: CalnovoSdkInteractor,
    val navigator: AppNavigator,
    val coroutineDispatchers: CoroutineDispatchers
) : PreferencesView {
    
    override fun openPreferences() {
        navigator.navigateToPreferences()
    }
}
