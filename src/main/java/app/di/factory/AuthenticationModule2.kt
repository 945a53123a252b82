/*
 * Builds the authentication object graph for Dagger. The Gigya singleton is wrapped as an AuthApi,
 * which feeds the password-recovery, sign-in and sign-up interactors, and those feed the
 * presenters handed to views. Each constructor stores one view contract in a lateinit field, and
 * its provider returns it, so a component can only request the contract that was passed in;
 * reading any other throws UninitializedPropertyAccessException. Email sign-in is composed with
 * payment-profile interactors, while social login pairs the user API with a Facebook session
 * manager. Three @Named String providers read sign-in and sign-up type labels from string
 * resources.
 */
package app.di.factory

import app.analytics2.AnalyticsRepository
import app.auth.gigya.GigyaAuthenticationRepository
import app.auth.partialsignup.AuthOptionsPresenter
import app.auth.partialsignup.ForgotPasswordPresenter
import app.auth.partialsignup.ForgotPasswordView
import app.auth.partialsignup.PartialSignUpScreen
import app.auth.partialsignup.SignInView
import app.auth.partialsignup.SignUpView
import app.authentication.presenter.ForgotPasswordPresenterImpl
import app.authentication.presenter.SignInFormPresenter
import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignUpPresenter
import app.component.AppComponentHost
import app.config.model.ConfigurationRepository
import e.i.d.i.config.resources.ResourcesRepository
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.domain.interactor.AddPaymentMethodInteractorImpl
import app.domain.interactor.AuthAnalyticsTracker
import app.domain.interactor.AuthConfig
import app.domain.interactor.GigyaAuthenticationInteractorImpl
import app.domain.interactor.GigyaForgotPasswordInteractorImpl
import app.domain.interactor.GigyaSignInInteractorImpl
import app.domain.interactor.GigyaSignUpInteractorImpl
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.PasswordRecovery
import app.domain.interactor.PaymentCountryInfoInteractorImpl
import app.domain.interactor.PaymentProfileCountryRepository
import app.domain.interactor.PaymentProfileInteractor
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.SignInComposedInteractor
import app.domain.interactor.SignInComposedInteractorImpl
import app.domain.interactor.SignInInteractor
import app.domain.interactor.SignUpForm
import app.domain.interactor.SignupService
import app.domain.interactor.UserSession as SocialLoginInteractor
import app.domain.interactor.SocialLoginInteractor as SocialLoginInteractorImpl
import app.entitlement.repository.AuthApi
import app.entitlement.repository.ExtendedSignInApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.UserApi
import app.interactor.auth.CommonSignInInteractorImpl
import app.interactor.auth.SignInDecorator
import app.locale.data.CountryData
import app.navigation.AppNavigator
import app.session.SessionTracker
import app.session.facebook.FacebookSessionManager
import app.user.repository.UserManagerRepository
import app.user.session.UserSession
import com.audiencemedia.app501.R
import com.gigya.android.sdk.Gigya
import dagger.Module
import dagger.Provides
import gigya.account.AccountModel
import javax.inject.Named

/**
 * No provider here carries a scope annotation, so Dagger calls the method again for every
 * injection point instead of sharing one instance.
 */
@Module
class AuthenticationModule2 {

    /**
     * The declared type, not the field name, decides which binding each provider creates:
     * signInContract is a PartialSignUpScreen, signUpContract a SignInView, forgotPasswordContract
     * a ForgotPasswordView and signInFormContract a SignUpView.
     */
    protected lateinit var signInContract: PartialSignUpScreen
    protected lateinit var signUpContract: SignInView
    protected lateinit var forgotPasswordContract: ForgotPasswordView
    protected lateinit var signInFormContract: SignUpView

    /**
     * Leaves all four contracts unset, so only interactor and string bindings can be served; any
     * contract request then fails at runtime.
     */
    constructor()

    /**
     * Overloads are chosen by the static type of the argument, and since the four contract types
     * differ, each view type reaches exactly one field.
     */
    constructor(signInContract: PartialSignUpScreen) {
        this.signInContract = signInContract
    }

    constructor(signUpContract: SignInView) {
        this.signUpContract = signUpContract
    }

    constructor(forgotPasswordContract: ForgotPasswordView) {
        this.forgotPasswordContract = forgotPasswordContract
    }

    constructor(signInFormContract: SignUpView) {
        this.signInFormContract = signInFormContract
    }

    /**
     * Return types are inferred from the fields, so this binds ForgotPasswordView and the next two
     * bind PartialSignUpScreen and SignUpView.
     */
    @Provides
    internal fun provideForgotPasswordContract() = forgotPasswordContract

    @Provides
    internal fun provideSignInContract() = signInContract

    @Provides
    internal fun provideSignInFormContract() = signInFormContract

    /**
     * Recovery runs against the Gigya-backed AuthApi from provideGigyaAuthenticationRepository and
     * reports through the analytics repository.
     */
    @Provides
    internal fun provideForgotPasswordInteractor(
        gigyaAuthenticationApiRepository: AuthApi,
        calnovoAnalyticsRepository: AnalyticsRepository
    ): PasswordRecovery {
        return GigyaForgotPasswordInteractorImpl(
            gigyaAuthenticationApiRepository,
            calnovoAnalyticsRepository
        )
    }

    /**
     * The ForgotPasswordView comes from provideForgotPasswordContract, so the component must be
     * built with the ForgotPasswordView constructor.
     */
    @Provides
    internal fun provideForgotPasswordPresenter(
        forgotPasswordContract: ForgotPasswordView,
        forgotPasswordInteractor: PasswordRecovery,
        coroutineDispatchers: CoroutineDispatchers
    ): ForgotPasswordPresenter {
        return ForgotPasswordPresenterImpl(
            forgotPasswordContract,
            forgotPasswordInteractor,
            coroutineDispatchers
        )
    }

    /**
     * This SignupService, built over ExtendedSignInApi, is shared by both the sign-in and sign-up
     * use cases below.
     */
    @Provides
    internal fun provideGigyaAuthenticationInteractor(
        gigyaZenithAuthenticationApiRepository: ExtendedSignInApi
    ): SignupService {
        return GigyaAuthenticationInteractorImpl(gigyaZenithAuthenticationApiRepository)
    }

    /**
     * The resulting SignInDecorator is consumed by both provideSignInUseCase and
     * provideSocialLoginInteractor, so email and social login share its user, library and tracking
     * steps.
     */
    @Provides
    internal fun provideCommonSignInInteractor(
        authenticationDatabaseRepository: UserDao,
        userManagerRepository: UserManagerRepository,
        newsstandsDatabaseRepository: LibraryIssueDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        localyticsRepository: SessionTracker
    ): SignInDecorator {
        return CommonSignInInteractorImpl(
            authenticationDatabaseRepository,
            userManagerRepository,
            newsstandsDatabaseRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            localyticsRepository
        )
    }

    @Provides
    internal fun provideGigyaAuthenticationRepository(gigya: Gigya<AccountModel>): AuthApi {
        return GigyaAuthenticationRepository(gigya)
    }

    /**
     * Casts the process-wide Gigya.getInstance() result to the AccountModel-typed form; with
     * generic erasure the type argument is not checked at runtime.
     */
    @Provides
    internal fun provideGigyaInteractor(): Gigya<AccountModel> {
        return Gigya.getInstance() as Gigya<AccountModel>
    }

    @Provides
    internal fun providePaymentInfoInteractor(
        commerceApiRepository: PaymentApi,
        authenticationDatabaseRepository: UserDao,
        calnovoAnalyticsRepository: AnalyticsRepository,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryRepository,
        configurationRepository: ConfigurationRepository,
        regionsRepository: CountryData,
        @Named("projectId") projectId: Int
    ): PaymentProfileRepository {
        return AddPaymentMethodInteractorImpl(
            commerceApiRepository,
            authenticationDatabaseRepository,
            calnovoAnalyticsRepository,
            paymentProfileMatchCountryInteractor,
            configurationRepository,
            regionsRepository,
            projectId
        )
    }

    /**
     * Layers a PaymentProfileStore over the repository from providePaymentInfoInteractor.
     */
    @Provides
    internal fun providePaymentInformationInteractor(
        paymentInfoInteractor: PaymentProfileRepository,
        paymentInfoStorageInteractor: PaymentProfileStore
    ): PaymentProfileInteractor {
        return PaymentCountryInfoInteractorImpl(paymentInfoInteractor, paymentInfoStorageInteractor)
    }

    /**
     * Arguments are positional: userManagerRepository goes third and
     * paymentProfileMatchCountryInteractor last, unlike the parameter order here, so keep them
     * aligned with the constructor when editing.
     */
    @Provides
    internal fun provideSignInComposedInteractor(
        signInInteractor: SignInInteractor,
        paymentCountryInfoInteractor: PaymentProfileInteractor,
        paymentProfileMatchCountryInteractor: PaymentProfileCountryRepository,
        configurationRepository: ConfigurationRepository,
        userManagerRepository: UserManagerRepository
    ): SignInComposedInteractor {
        return SignInComposedInteractorImpl(
            signInInteractor,
            paymentCountryInfoInteractor,
            userManagerRepository,
            configurationRepository,
            paymentProfileMatchCountryInteractor
        )
    }

    /**
     * Takes its SignUpView from provideSignInFormContract and passes the tracking interactor
     * before the config interactor, again differing from the parameter order.
     */
    @Provides
    internal fun provideSignInFormPresenter(
        signInFormContract: SignUpView,
        signInComposedInteractor: SignInComposedInteractor,
        authenticationConfigurationInteractor: AuthConfig,
        userManagerRepository: UserManagerRepository,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        signInInteractor: SignInInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): SignInFormPresenter {
        return SignInFormPresenter(
            signInFormContract,
            signInComposedInteractor,
            authenticationTrackingInteractor,
            authenticationConfigurationInteractor,
            userManagerRepository,
            signInInteractor,
            coroutineDispatchers
        )
    }

    /**
     * Needs no view contract, so it resolves even from the no-argument module.
     */
    @Provides
    internal fun provideSignInPresenter(
        authenticationConfigurationInteractor: AuthConfig,
        guestUserMigrationInteractor: GuestEntitlementsInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): AuthOptionsPresenter {
        return SignInPresenter(
            authenticationConfigurationInteractor,
            guestUserMigrationInteractor,
            coroutineDispatchers
        )
    }

    @Provides
    @Named("signInType")
    internal fun provideSignInType(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_gigya)
    }

    @Provides
    @Named("signInTypeSocial")
    internal fun provideSignInTypeSocial(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_social)
    }

    /**
     * Chain: AuthConfig and the Gigya AuthApi handle credentials, SignupService the extended API,
     * and SignInDecorator the shared post-login steps, labelled with signInType.
     */
    @Provides
    internal fun provideSignInUseCase(
        authenticationConfigurationInteractor: AuthConfig,
        gigyaAuthenticationApiRepository: AuthApi,
        giguaAuthenticationInteractor: SignupService,
        commonSignInInteractor: SignInDecorator,
        @Named("signInType") signInType: String
    ): SignInInteractor {
        return GigyaSignInInteractorImpl(
            authenticationConfigurationInteractor,
            gigyaAuthenticationApiRepository,
            giguaAuthenticationInteractor,
            commonSignInInteractor,
            signInType
        )
    }

    /**
     * Its SignInView is bound by provideSignUpContract below, so the component must be built with
     * the SignInView constructor.
     */
    @Provides
    internal fun provideSignUpPresenter(
        signUpContract: SignInView,
        signUpInteractor: SignUpForm,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        authenticationConfigurationInteractor: AuthConfig,
        resourcesRepository: ResourcesRepository,
        navigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SignUpPresenter {
        return SignUpPresenter(
            signUpContract,
            signUpInteractor,
            authenticationTrackingInteractor,
            authenticationConfigurationInteractor,
            resourcesRepository,
            navigator,
            coroutineDispatchers
        )
    }

    @Provides
    internal fun provideSignUpContract() = signUpContract

    @Provides
    internal fun provideSignUpUseCase(
        gigyaAuthenticationApiRepository: AuthApi,
        authenticationDatabaseRepository: UserDao,
        authenticationConfigurationInteractor: AuthConfig,
        gigyaAuthenticationInteractor: SignupService,
        userManagerRepository: UserManagerRepository,
        projectConfigurationRepository: CountryConsentDao,
        calnovoSdkInteractor: IssueDownloadManager,
        calnovoAnalyticsRepository: AnalyticsRepository,
        localyticsRepository: SessionTracker,
        @Named("signUpType") signUpType: String
    ): SignUpForm {
        return GigyaSignUpInteractorImpl(
            gigyaAuthenticationApiRepository,
            authenticationDatabaseRepository,
            authenticationConfigurationInteractor,
            gigyaAuthenticationInteractor,
            userManagerRepository,
            projectConfigurationRepository,
            calnovoSdkInteractor,
            calnovoAnalyticsRepository,
            localyticsRepository,
            signUpType
        )
    }

    /**
     * Returns app.user.session.UserSession, a different type from the aliased
     * SocialLoginInteractor, which is app.domain.interactor.UserSession.
     */
    @Provides
    internal fun provideSocialFacebookRepository(): UserSession {
        return FacebookSessionManager()
    }

    /**
     * The import aliases swap names: the return type is app.domain.interactor.UserSession and the
     * implementation is app.domain.interactor.SocialLoginInteractor, whose constructor takes
     * userManagerRepository first.
     */
    @Provides
    internal fun provideSocialLoginInteractor(
        authenticationApiRepository: UserApi,
        socialFacebookRepository: UserSession,
        commonSignInInteractor: SignInDecorator,
        @Named("signInTypeSocial") signInType: String,
        userManagerRepository: UserManagerRepository
    ): SocialLoginInteractor {
        return SocialLoginInteractorImpl(
            userManagerRepository, authenticationApiRepository, socialFacebookRepository,
            commonSignInInteractor, signInType
        )
    }

    /**
     * Reads the same resource as provideSignInType, so both qualified strings hold equal values,
     * yet Dagger treats them as separate bindings.
     */
    @Provides
    @Named("signUpType")
    internal fun providesSignUpType(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_gigya)
    }
}
