/*
 * Wires the partial sign-up screen, whose view and directory id are fixed when the module is
 * constructed. Dagger builds an IdentityVerificationInteractor from the catalog and user APIs and
 * passes it into the presenter, together with repositories and dispatchers from the wider graph.
 * The presenter takes view and directoryId straight from the module fields rather than from the
 * graph.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.auth.partialsignup.PartialSignUpPresenter as AuthOptionsPresenter
import app.auth.partialsignup.AuthOptionsView
import app.authentication.presenter.PartialSignUpPresenter
import app.domain.interactor.AuthConfig
import app.domain.interactor.IdentityVerificationInteractor
import app.domain.interactor.VerificationInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.UserApi
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.user.repository.UserManagerRepository
import dagger.Module
import dagger.Provides

/**
 * Dagger module that provides all the dependencies related to partial sign up screen.
 */
@Module
class PartialSignUpModule(
    private val view: AuthOptionsView,
    private val directoryId: Int
) {

    @Provides fun provideView() = view

    @Provides
    fun providePartialSignUpInteractor(
        newsstandsApiRepository: CatalogApi,
        authenticationApiRepository: UserApi
    ): IdentityVerificationInteractor =
        VerificationInteractorImpl(
            newsstandsApiRepository,
            authenticationApiRepository
        )

    /**
     * Returned under the imported alias AuthOptionsPresenter, while the object built is the
     * PartialSignUpPresenter from app.authentication.presenter; named arguments keep the mapping
     * correct regardless of parameter order.
     */
    @Provides
    fun providePartialSignUpPresenter(
        partialSignUpInteractor: IdentityVerificationInteractor,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        authenticationConfigurationInteractor: AuthConfig,
        coroutineDispatchers: CoroutineDispatchers
    ): AuthOptionsPresenter = PartialSignUpPresenter(
        view = view,
        partialSignUpInteractor = partialSignUpInteractor,
        userManagerRepository = userManagerRepository,
        directoryId = directoryId,
        calnovoAnalyticsRepository = calnovoAnalyticsRepository,
        authenticationConfigurationInteractor = authenticationConfigurationInteractor,
        coroutineDispatchers = coroutineDispatchers
    )

}
