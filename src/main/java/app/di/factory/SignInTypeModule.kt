/*
 * Builds the login presenter for one FhLoginView. FhLoginPresenterImpl receives a SignInHandler, a
 * ConsoleResponseMapper and a sign-in type string read from app resources. The SignInHandler is
 * FhSignInInteractorImpl wrapping a SignInDecorator, which is CommonSignInInteractorImpl over the
 * user, library, download, analytics and session dependencies. No provider is scoped, so each
 * injection rebuilds this chain.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.FHSignInInteractorImpl as FhSignInInteractorImpl
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.SignInHandler
import app.interactor.auth.SignInDecorator
import app.interactor.auth.CommonSignInInteractorImpl as SignInInteractor
import app.entitlement.repository.UserApi
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.session.SessionTracker
import app.component.AppComponentHost
import app.core.base.common.presentation.authentication.presenter.FhLoginPresenterImpl
import e.i.b.d.c.c.console.ConsoleMessageMapper
import e.i.b.d.c.c.console.ConsoleResponseMapper
import e.i.b.d.a.identifier.PassThroughIdFormatter as IdFormatter
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import e.i.d.i.config.resources.ResourcesRepository
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.FhLoginView
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class SignInTypeModule(@get:Provides val view: FhLoginView) {

    @Provides
    internal fun providesFhLoginConsoleResponseMapper(): ConsoleMessageMapper {
        return ConsoleResponseMapper()
    }

    @Provides
    internal fun provideFhLoginPresenter(
        fHSignInInteractor: SignInHandler,
        resourcesRepository: ResourcesRepository,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        fhLoginConsoleResponseMapper: ConsoleMessageMapper,
        readerCoroutineDispatchers: CoroutineDispatchers
    ): FhLoginPresenter {
        // The view comes from the module's property rather than an injected parameter.
        // resourcesRepository is passed before the sign-in interactor, unlike the parameter order
        // above.
        return FhLoginPresenterImpl(
            view,
            resourcesRepository,
            fHSignInInteractor,
            authenticationTrackingInteractor,
            fhLoginConsoleResponseMapper,
            readerCoroutineDispatchers
        )
    }

    @Provides
    fun provideFHSignInInteractor(
        authenticationRepository: UserApi,
        userManagerRepository: UserManagerRepository,
        commonSignInInteractor: SignInDecorator,
        resourcesRepository: ResourcesRepository,
        fhRemoteIdFormatter: IdFormatter,
        @Named("signInType") signInType: String
    ): SignInHandler {
        return FhSignInInteractorImpl(
            authenticationRepository,
            userManagerRepository,
            commonSignInInteractor,
            resourcesRepository,
            fhRemoteIdFormatter,
            signInType
        )
    }


    @Provides
    internal fun provideCommonSignInInteractor(
        authenticationDatabaseRepository: UserDao,
        userManagerRepository: UserManagerRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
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
     * Reads the string resource through AppComponentHost on each injection. The qualifier ties
     * this plain String to the matching FhSignInInteractorImpl parameter above.
     */
    @Provides
    @Named("signInType")
    internal fun provideSignInType(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_fh)
    }

}
