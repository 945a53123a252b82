/*
 * Wires the sign-in screen. The AuthenticationResultView given to the constructor becomes the
 * presenter's view, and the presenter drives an AuthenticationFlow. That flow is built from an
 * Authenticator2, the SignInApi, a SignInDecorator and a @Named sign-in type string. No binding
 * here is scoped, so every injection builds new objects; for example, each AuthenticationFlow gets
 * its own SignInDecorator. Activity, AppNavigator, the DAOs, the analytics and session types and
 * the dispatchers are not bound here, so the component must supply them.
 */
package app.di.factory

import android.app.Activity
import app.analytics2.AnalyticsRepository
import app.auth.Authenticator2
import e.i.b.d.auth.AuthRepository
import app.authentication.presenter.Auth0AuthenticationPresenter
import app.component.AppComponentHost
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthenticationFlow
import app.domain.interactor.Auth0AuthenticationInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.entitlement.repository.SignInApi
import app.interactor.auth.SignInDecorator
import app.interactor.auth.CommonSignInInteractorImpl as SignInInteractor
import app.navigation.AppNavigator
import app.session.SessionTracker
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationResultView
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.SignInView
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class Auth0Module2(private val auth0AuthenticationContract: AuthenticationResultView) {

    /**
     * Any Authenticator2 request gets a new AuthRepository that holds only the navigator.
     */
    @Provides
    internal fun provideAuth0AuthenticationProvider(navigator: AppNavigator): Authenticator2 =
        AuthRepository(navigator)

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
        // Dependencies pass straight through to the constructor. The sign-in type comes from
        // provideSignInType below through the matching @Named qualifier, which keeps this String
        // distinct from any other String binding.
        return Auth0AuthenticationInteractorImpl(activity, auth0AuthenticationRepository,
            auth0AuthenticationApiRepository, commonSignInInteractor,
            userManagerRepository, calnovoAnalyticsRepository, signInType)
    }

    @Provides
    internal fun provideAuthenticationPresenter(
        auth0AuthenticationInteractor: AuthenticationFlow,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        coroutineDispatchers: CoroutineDispatchers
    ): SignInView {
        // The view is the module's constructor argument, not an injected dependency. So one module
        // instance, and every presenter it builds, is tied to a single AuthenticationResultView.
        return Auth0AuthenticationPresenter(auth0AuthenticationContract,
            auth0AuthenticationInteractor, authenticationTrackingInteractor, coroutineDispatchers)
    }

    /**
     * Builds the class imported under the alias SignInInteractor and returns it as
     * SignInDecorator. The authentication interactor above depends only on that type.
     */
    @Provides
    internal fun provideCommonSignInInteractor(
        authenticationDatabaseRepository: UserDao,
        userManagerRepository: UserManagerRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        localyticsRepository: SessionTracker
    ): SignInDecorator =
            SignInInteractor(authenticationDatabaseRepository,
                    userManagerRepository, newsstandsDatabaseRepository, calnovoSdkInteractor,
                    calnovoAnalyticsRepository, localyticsRepository)

    /**
     * The value is read through AppComponentHost.getString from a string resource. Changing that
     * resource changes what the authentication interactor receives, without touching this module.
     */
    @Provides
    @Named("signInType")
    internal fun provideSignInType(app: AppComponentHost): String =
            app.getString(R.string.an_value_sign_in_type_auth0)
}
