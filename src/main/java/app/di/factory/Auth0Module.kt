/*
 * Builds the sign-in graph behind the Auth0 button. The presenter wraps an AuthenticationFlow,
 * which combines an Authenticator2 made from the navigator, a SignInDecorator assembled from user,
 * library, download, analytics and session dependencies, and a sign-in type string read from
 * resources. Dagger matches these providers by return type and qualifier, so the build order comes
 * from the parameter lists rather than from the order of the methods here. None of the providers
 * is scoped, so each injection request runs the provider again and gets a new object.
 */
package app.di.factory

import android.app.Activity
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0Presenter
import app.analytics2.AnalyticsRepository
import app.authentication.presenter.Auth0SignInListener
import app.auth.Authenticator2
import app.component.AppComponentHost
import e.i.b.d.auth.AuthRepository
import app.data.dao.LibraryIssueDao as LibraryIssueRepository
import app.data.dao.UserDao as UserRepository
import app.domain.interactor.AuthenticationFlow
import app.domain.interactor.Auth0AuthenticationInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.interactor.auth.SignInDecorator
import app.interactor.auth.CommonSignInInteractorImpl as SignInInteractor
import app.entitlement.repository.SignInApi
import app.navigation.AppNavigator
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class Auth0Module {

    @Provides
    internal fun provideAuth0AuthButtonPresenter(
        auth0AuthenticationInteractor: AuthenticationFlow,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): Auth0Presenter {
        return Auth0SignInListener(auth0AuthenticationInteractor, calnovoAnalyticsRepository)
    }

    @Provides
    internal fun provideAuth0AuthenticationInteractor(
        activity: Activity,
        auth0AuthenticationRepository: Authenticator2,
        auth0AuthenticationApiRepository: SignInApi,
        commonSignInInteractor: SignInDecorator,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        @Named("signInType") signInType: String
    ): AuthenticationFlow {
        return Auth0AuthenticationInteractorImpl(
            activity,
            auth0AuthenticationRepository,
            auth0AuthenticationApiRepository,
            commonSignInInteractor,
            userManagerRepository,
            calnovoAnalyticsRepository,
            signInType
        )
    }

    @Provides
    internal fun provideAuth0AuthenticationRepository(navigator: AppNavigator): Authenticator2 {
        return AuthRepository(navigator)
    }

    /**
     * Builds the SignInDecorator that provideAuth0AuthenticationInteractor consumes. All six of
     * its dependencies come from other modules; IssueDownloadManager, for example, is bound by
     * FragmentModule.
     */
    @Provides
    internal fun provideCommonSignInInteractor(
        authenticationDatabaseRepository: UserRepository,
        userManagerRepository: UserManagerRepository,
        newsstandsDatabaseRepository: LibraryIssueRepository,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        pushNotificationsRepository: SessionTracker
    ): SignInDecorator {
        return SignInInteractor(
            authenticationDatabaseRepository,
            userManagerRepository,
            newsstandsDatabaseRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            pushNotificationsRepository
        )
    }

    /**
     * The qualifier keeps this plain String apart from any other String binding in the graph. The
     * value is looked up from a string resource each time it is requested.
     */
    @Provides
    @Named("signInType")
    internal fun provideSignInType(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_auth0)
    }

}
