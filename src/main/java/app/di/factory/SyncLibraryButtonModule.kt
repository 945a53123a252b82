/*
 * Builds a SyncButtonPresenter around the SyncButtonView passed to the constructor. The binding is
 * unscoped, so each injection gets a new presenter holding that same view.
 */
package app.di.factory

import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.SyncButtonPresenter
import com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button.SyncButtonView
import dagger.Module
import dagger.Provides

@Module
class SyncLibraryButtonModule(private val view: SyncButtonView) {

    @Provides
    fun providePresenter(): SyncButtonPresenter {
        return SyncButtonPresenter(view)
    }
}
