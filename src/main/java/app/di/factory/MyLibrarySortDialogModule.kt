/*
 * Binds a sort-options presenter and its view for one dialog. The module is constructed with the
 * SortingOptionsView, which goes straight to LibrarySortPresenter and is also exposed to the
 * graph.
 */
package app.di.factory

import app.library.settings.LibrarySettings
import mylibrary.presenter.LibrarySortPresenter
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortingOptionsView
import dagger.Module
import dagger.Provides

@Module
class MyLibrarySortDialogModule(private val view: SortingOptionsView) {

    @Provides
    internal fun provideMyLibrarySortDialogPresenter(libraryConfigurationRepository: LibrarySettings): SortOptionSelector {
        return LibrarySortPresenter(view, libraryConfigurationRepository)
    }


    @Provides
    internal fun provideMyLibrarySortDialogView(): SortingOptionsView = view

}
