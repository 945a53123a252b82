/*
 * Supplies the legal-information screen's presenter: a LegalNoticesPresenter exposed as
 * LegalInformationPresenter.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.navigation.AppNavigator
import app.settings.mvp.LegalInformationPresenter
import app.settings.presenter.LegalNoticesPresenter
import dagger.Module
import dagger.Provides

@Module
class LegalInformationModule {

    /**
     * The module holds no state and the binding is unscoped, so every injection builds a new
     * presenter. The navigator and the three repositories must be bound elsewhere in the
     * component.
     */
    @Provides
    fun provideLegalInformationPresenter(
        navigator: AppNavigator,
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        resourcesRepository: ResourcesRepository
    ): LegalInformationPresenter =
        LegalNoticesPresenter(navigator, configurationRepository,
            calnovoAnalyticsRepository, resourcesRepository)
}
