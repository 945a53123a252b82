package app.di.factory

import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookLoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.SocialLoginPresenter
import javax.inject.Named
import app.analytics2.AnalyticsRepository
import app.authentication.presenter.FacebookAuthButtonPresenter
import app.component.AppComponentHost
import app.data.dao.LibraryIssueDao as NewsstandsDatabaseRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.UserDao
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.SocialLoginInteractor
import app.domain.interactor.UserSession as SocialLoginOperations
import app.entitlement.repository.UserApi
import app.interactor.auth.SignInDecorator
import app.interactor.auth.CommonSignInInteractorImpl as SignInInteractor
import app.session.SessionTracker
import app.session.facebook.FacebookSessionManager
import app.user.repository.UserManagerRepository
import app.user.session.UserSession

/**
 * Dagger module to provide the dependencies to login presenter.
 * @property view - view in charge of rendering the presenter
 */
class SocialSignInModule(private val view: FacebookLoginView) {

    /**
     * Provides the interactor responsible for handling the sign in
     * functionality, this is triggered by custom user interactions
     * @param authenticationDatabaseRepository: Repository for user related object in the Database
     * @param userManagerRepository: Repository for holding user data
     * @param newsstandsDatabaseRepository: Repository for local Library items
     * @param calnovoSdkInteractor: Interface in charge of a list of methods for store items like
     * issues, preview assets, stories, ads, videos, etc.
     * @param calnovoAnalyticsRepository: In charge of sending defined events to localytics
     * @param localyticsRepository: Localytics generic operations interface
     * @return: SignInDecorator interface
     */
    internal fun provideCommonSignInInteractor(
            authenticationDatabaseRepository: UserDao,
            userManagerRepository: UserManagerRepository,
            newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
            calnovoSdkInteractor: IssueDownloadManager,
            calnovoAnalyticsRepository: AnalyticsRepository,
            localyticsRepository: SessionTracker): SignInDecorator {
        // All six dependencies, including both analytics and session tracking, are passed in
        // declared order to build the shared sign in interactor used by
        // provideSocialLoginInteractor.
        return SignInInteractor(
                authenticationDatabaseRepository,
                userManagerRepository,
                newsstandsDatabaseRepository,
                calnovoSdkInteractor,
                calnovoAnalyticsRepository,
                localyticsRepository)
    }

    /**
     * Provides the presenter that will handle all flows form the view
     * @param userManagerRepository: Repository for holding user data
     * @param socialLoginInteractor: Interface that includes a list of operations
     * for handling social sign in
     * @param calnovoAnalyticsRepository: In charge of sending defined events to localytics
     * @param coroutineDispatchers: Coroutine scopes dispatchers
     * @return: Presenter interface
     */
    internal fun provideFacebookAuthButtonPresenter(
            userManagerRepository: UserManagerRepository,
            socialLoginInteractor: SocialLoginOperations,
            calnovoAnalyticsRepository: AnalyticsRepository,
            coroutineDispatchers: CoroutineDispatchers
    ):
            SocialLoginPresenter {
        // The module's view is passed third, between the login operations and the analytics
        // repository, so the presenter renders to the view given when the module was created.
        return FacebookAuthButtonPresenter(
            userManagerRepository, socialLoginInteractor, view,
            calnovoAnalyticsRepository, coroutineDispatchers
        )
    }

    /**
     * Provides the sign in type social String
     * @param app the application used to read the string resource
     */
    @Named("signInTypeSocial")
    internal fun provideSignInTypeSocial(app: AppComponentHost): String {
        // The value is read from string resources on each call and bound under the name
        // signInTypeSocial, which provideSocialLoginInteractor requests with the same qualifier;
        // the two names must stay identical.
        return app.getString(R.string.an_value_sign_in_type_social)
    }

    /**
     * Provides the repository managing the Facebook session
     * @return: UserSession interface
     */
    internal fun provideSocialFacebookRepository(): UserSession = FacebookSessionManager()

    /**
     * Provides the interactor responsible for all sign in operations considering
     * a facebook sign in scenario
     * @param authenticationApiRepository: Repository for interacting
     * with authentication endpoints
     * @param socialFacebookRepository: Interface for managing Facebook session
     * @param commonSignInInteractor: Interactor responsible for handling sign in cases
     * under different sign in types
     * @param signInType: Social sign in type
     * @param userManagerRepository: Repository for holding user data
     * @return: SocialLoginOperations interface
     */
    internal fun provideSocialLoginInteractor(
            authenticationApiRepository: UserApi,
            socialFacebookRepository: UserSession,
            commonSignInInteractor: SignInDecorator,
            @Named("signInTypeSocial") signInType: String,
            userManagerRepository: UserManagerRepository
    ): SocialLoginOperations =
            SocialLoginInteractor(
                    userManagerRepository,
                    authenticationApiRepository,
                    socialFacebookRepository,
                    commonSignInInteractor,
                    signInType
            )
}
