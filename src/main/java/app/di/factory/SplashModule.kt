/*
 * Assembles the splash screen from three parts: the SplashView passed to the constructor, an
 * OnboardingStatus interactor built from fifteen dependencies, and a presenter that joins the
 * view, the interactor and two navigators. Before the interactor is built, one IdFormatter is
 * chosen from configuration flags and wrapped in RemoteIdFormatterAdapter. Nothing is scoped, so
 * each request rebuilds these objects. Because view is a var, reassigning it affects only
 * presenters created afterwards, since provideView reads it at the moment it is called.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.IdFormatter
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.OnboardingStatus
import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.RemoteIdFormatterAdapter
import app.domain.interactor.SplashInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.CoreVersionApi
import app.entitlement.repository.UserApi
import e.i.b.d.a.identifier.Auth0IdFormatter
import e.i.b.d.a.identifier.PassThroughIdFormatter
import e.i.b.d.a.identifier.PlainIdFormatter
import e.i.b.d.a.identifier.RawIdFormatter
import app.info.device.DeviceInfo
import app.navigation.AppNavigator
import app.onboarding.navigation.OnboardingNavigator
import app.splash.presenter.SplashPresenter
import app.splash.presenter.SplashPresenterImpl
import app.user.repository.UserManagerRepository
import com.calnovo.baseapplication.common.presentation.splash.view.activity.SplashView
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SplashModule(internal var view: SplashView) {

    @Provides
    internal fun provideView(): SplashView {
        return view
    }

    @Provides
    internal fun provideRemoteIdInteractor(
        configurationRepository: ConfigurationRepository,
        auth0RemoteIdFormatter: Auth0IdFormatter,
        fhRemoteIdFormatter: PassThroughIdFormatter,
        gigyaRemoteIdFormatter: RawIdFormatter,
        unknownRemoteIdFormatter: PlainIdFormatter
    ) : IdFormatter {
        // Each formatter is a parameter, so Dagger must be able to supply all four, even though
        // only one is passed to the adapter.
        return RemoteIdFormatterAdapter(
            when {
                // The conditions run top to bottom and the first match wins. If hasAuth0() is
                // true, the Auth0IdFormatter is used regardless of the provider string or
                // hasGigya().
                configurationRepository.hasAuth0() -> auth0RemoteIdFormatter
                // Any non-empty string from getAuthProvider() selects PassThroughIdFormatter.
                configurationRepository.getAuthProvider().isNotEmpty() -> fhRemoteIdFormatter
                // Reached only when hasAuth0() is false and the provider string is empty. If
                // hasGigya() is also false, the PlainIdFormatter in the else branch is used.
                configurationRepository.hasGigya() -> gigyaRemoteIdFormatter
                else -> unknownRemoteIdFormatter
            })
    }

    /**
     * The three API types are singletons from RepositoryModule2. remoteIdInteractor is the adapter
     * built by provideRemoteIdInteractor, so the formatter choice is fixed when this interactor is
     * created.
     */
    @Provides
    internal fun provideSplashInteractor(
        newsstandsApiRepository: CatalogApi,
        authenticationApiRepository: UserApi,
        settingsApiRepository: CoreVersionApi,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        userManagerRepository: UserManagerRepository,
        configurationRepository: ConfigurationRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        projectConfigurationRepository: CountryConsentDao,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryRepository,
        resourcesRepository: ResourcesRepository,
        guestUserMigrationInteractor: GuestEntitlementsInteractor,
        remoteIdInteractor: IdFormatter,
        appInformationRepository: DeviceInfo,
        @Named("projectId") projectId: Int
    ): OnboardingStatus {
        // Every dependency passes through unchanged. projectId is the same @Named Int that the
        // repositories in RepositoryModule2 receive.
        return SplashInteractorImpl(newsstandsApiRepository, authenticationApiRepository,
                settingsApiRepository, newsstandsDatabaseRepository, calnovoSdkInteractor,
                userManagerRepository, configurationRepository, calnovoAnalyticsRepository,
                projectConfigurationRepository, paymentProfileMatchCountryInteractor,
                resourcesRepository, guestUserMigrationInteractor, remoteIdInteractor, appInformationRepository, projectId)
    }

    /**
     * The view comes from provideView. The interactor is injected as OnboardingStatus, so the
     * presenter sees only that type.
     */
    @Provides
    internal fun provideSplashPresenter(
        view: SplashView,
        splashInteractor: OnboardingStatus,
        appNav: AppNavigator,
        onboardingNav: OnboardingNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SplashPresenter {
        // The presenter gets both the app-wide AppNavigator and the OnboardingNavigator, along
        // with the dispatchers it uses for its coroutine work.
        return SplashPresenterImpl(view, splashInteractor, appNav,
            onboardingNav, coroutineDispatchers)
    }
}
