/*
 * Dagger module for the notification preferences screen. The view passed to the constructor is
 * kept privately and handed straight to the presenter. The presenter also gets a new mapper and a
 * preferences interactor built from the user manager, user API, analytics and configuration.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import app.domain.interactor.AuthNotificationPreferencesInteractor
import app.domain.interactor.NotificationPreferencesRepository
import app.entitlement.repository.UserApi
import app.settings.mvp.EmailPreferencesView as EmailPreferencesContractKt
import app.settings.mvp.EmailPreferencesPresenter
import app.settings.presenter.NotificationPreferencesPresenter
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.settings.model.mapping.NotificationPreferencesMapper
import dagger.Module
import dagger.Provides

@Module
class NotificationModule(private val view: EmailPreferencesContractKt) {

    /**
     * The view comes from the constructor field rather than the graph, because this module
     * publishes no binding for it.
     */
    @Provides
    fun providePresenter(notificationPreferencesInteractor: NotificationPreferencesRepository)
            : EmailPreferencesPresenter = NotificationPreferencesPresenter(view, NotificationPreferencesMapper(), notificationPreferencesInteractor)

    @Provides
    fun provideNotificationPreferencesInteractor(
            userManagerRepository: UserManagerRepository,
            authenticationApiRepository: UserApi,
            analyticsRepository: AnalyticsRepository,
            configurationRepository: ConfigurationRepository
    ) : NotificationPreferencesRepository {
        // Unscoped, so every request for NotificationPreferencesRepository builds a new
        // interactor.
        return AuthNotificationPreferencesInteractor(userManagerRepository, authenticationApiRepository,
                analyticsRepository, configurationRepository)
    }
}
