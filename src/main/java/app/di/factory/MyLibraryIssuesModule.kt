/*
 * Binds the LibraryNavigator given to the constructor and builds a LibraryView presenter around it
 * together with the analytics repository.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryNavigator
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryView
import dagger.Module
import dagger.Provides
import mylibrary.presenter.LibraryActionModePresenter

@Module
class MyLibraryIssuesModule(private val view: LibraryNavigator) {

    @Provides
    fun provideView(): LibraryNavigator {
        return view
    }

    @Provides
    fun provideMyLibraryIssuesPresenter(
        calnovoAnalyticsRepository: AnalyticsRepository
    ): LibraryView {
        // Reads the module's field directly instead of injecting the LibraryNavigator from
        // provideView; both refer to the same object.
        return LibraryActionModePresenter(view, calnovoAnalyticsRepository)
    }

}
