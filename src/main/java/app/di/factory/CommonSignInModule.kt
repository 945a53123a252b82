/*
 * Dagger module that wires the authentication screens. It binds the screen view given to its
 * constructor and builds the presenters for sign-in options, sign-in form, sign-up and forgotten
 * password, together with the interactors behind them. The sign-in form presenter gets a composed
 * interactor. That interactor wraps the plain sign-in interactor and a payment-profile interactor,
 * which in turn wraps the payment-method interactor and a profile store. The
 * CommonSignInInteractor type is passed into the Auth0 flow, the plain sign-in interactor and the
 * social login interactor, and analytics type strings reach them through @Named qualifiers.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsRepository
import e.i.b.d.auth.AuthRepository as Authenticator2
import app.auth.partialsignup.AuthOptionsPresenter
import app.auth.partialsignup.ForgotPasswordView as ForgotPasswordContractKt
import app.auth.partialsignup.ForgotPasswordPresenter
import app.auth.partialsignup.PartialSignUpScreen as SignInContractKt
import app.auth.partialsignup.SignUpView as SignInFormContractKt
import app.auth.partialsignup.SignInView as SignUpContractKt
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
import app.domain.interactor.AuthenticationFlow
import app.domain.interactor.Auth0AuthenticationInteractorImpl
import app.domain.interactor.SignupService as GigyaAuthenticationInteractor
import app.domain.interactor.GigyaAuthenticationInteractorImpl
import app.domain.interactor.SocialLoginInteractor as GigyaSocialLoginInteractor
import app.domain.interactor.GuestEntitlementsInteractor
import app.domain.interactor.IssueDownloadManager
import app.domain.interactor.PasswordRecovery
import app.domain.interactor.PaymentCountryInfoInteractorImpl
import app.domain.interactor.PaymentProfileInteractor
import app.domain.interactor.PaymentProfileRepository
import app.domain.interactor.PaymentProfileStore
import app.domain.interactor.PaymentProfileCountryRepository as SelectMatchingPaymentCountryInteractor
import app.domain.interactor.SignInComposedInteractor
import app.domain.interactor.SignInComposedInteractorImpl
import app.domain.interactor.SignInInteractor
import app.domain.interactor.ZenithSignInInteractorImpl as SignInInteractorImpl
import app.domain.interactor.SignUpForm
import app.domain.interactor.SignUpInteractorImpl
import app.domain.interactor.UserSession as SocialLoginInteractor
import app.domain.interactor.ZenithForgotPasswordInteractorImpl
import app.interactor.auth.SignInDecorator as CommonSignInInteractor
import app.interactor.auth.CommonSignInInteractorImpl
import app.entitlement.repository.CatalogApi
import app.entitlement.repository.ExtendedSignInApi
import app.entitlement.repository.PaymentApi
import app.entitlement.repository.SignInApi
import app.entitlement.repository.UserApi
import app.navigation.AppNavigator
import app.auth.Authenticator2 as Auth0AuthenticationRepository
import app.locale.data.CountryData as RegionsRepository
import app.user.session.UserSession as SocialFacebookRepository
import app.session.SessionTracker
import app.session.facebook.FacebookSessionManager
import app.user.repository.UserManagerRepository
import com.audiencemedia.app501.R
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Declared open with protected contract fields so a subclass can assign contracts itself. Each
 * secondary constructor assigns exactly one of the four, and the no-argument constructor assigns
 * none.
 */
@Module
open class CommonSignInModule : BaseModule {

    /**
     * Reading any of these four lateinit fields before assignment throws
     * UninitializedPropertyAccessException. The matching provide…Contract call therefore fails
     * unless this instance was built with that view or a subclass set it.
     */
    protected lateinit var signUpContract: SignUpContractKt
    /**
     * Typed by the SignUpView import under the SignInFormContractKt alias. The constructor and
     * provider for this field use the same alias.
     */
    protected lateinit var signInFormContract: SignInFormContractKt
    protected lateinit var forgotPasswordContract: ForgotPasswordContractKt
    protected lateinit var signInContract: SignInContractKt

    /**
     * Leaves every contract unset, so it suits only graphs that request no view-bound presenter.
     */
    constructor()

    /**
     * Kotlin selects among these single-argument constructors by the argument's static type, so
     * the caller decides which contract gets bound by how it types the view.
     */
    constructor(signUpContract: SignUpContractKt) {
        this.signUpContract = signUpContract
    }

    constructor(signInFormContract: SignInFormContractKt) {
        this.signInFormContract = signInFormContract
    }

    constructor(forgotPasswordContract: ForgotPasswordContractKt) {
        this.forgotPasswordContract = forgotPasswordContract
    }

    constructor(signInContract: SignInContractKt) {
        this.signInContract = signInContract
    }

    /**
     * Exposes the stored view as a graph binding, so the presenter providers below receive it as a
     * parameter instead of reading the field.
     */
    @Provides
    internal fun provideSignInContract(): SignInContractKt = signInContract

    @Provides
    internal fun provideSignUpContract(): SignUpContractKt = signUpContract

    @Provides
    internal fun provideSignInFormContract(): SignInFormContractKt = signInFormContract

    @Provides
    internal fun provideForgotPasswordContract(): ForgotPasswordContractKt = forgotPasswordContract

    /**
     * No scope annotation is present, so Dagger builds a new repository around the navigator on
     * every request.
     */
    @Provides
    internal fun providePlingAuthenticationRepository(
        navigator: AppNavigator
    ): Auth0AuthenticationRepository = Authenticator2(navigator)

    @Provides
    internal fun providePlingAuthenticationInteractor(
        fragment: Fragment,
        auth0AuthenticationRepository: Auth0AuthenticationRepository,
        auth0AuthenticationApiRepository: SignInApi,
        commonSignInInteractor: CommonSignInInteractor,
        userManagerRepository: UserManagerRepository,
        calnovoAnalyticsRepository: AnalyticsRepository,
        @Named("signInType") signInType: String
    ): AuthenticationFlow {
        // The !! throws NullPointerException if the fragment has no activity when Dagger builds
        // this interactor, so injection must happen after the fragment is attached.
        val activity = fragment.activity!!
        // Receives the plain "signInType" string, not the social one.
        return Auth0AuthenticationInteractorImpl(activity, auth0AuthenticationRepository, auth0AuthenticationApiRepository,
                commonSignInInteractor, userManagerRepository, calnovoAnalyticsRepository, signInType)
    }

    @Provides
    internal fun provideForgotPasswordPresenter(
        forgotPasswordContract: ForgotPasswordContractKt,
        forgotPasswordInteractor: PasswordRecovery,
        coroutineDispatchers: CoroutineDispatchers
    ): ForgotPasswordPresenter {
        // Needs the forgot-password view, which must have been set through its constructor, and
        // the PasswordRecovery built by provideForgotPasswordInteractor.
        return ForgotPasswordPresenterImpl(forgotPasswordContract, forgotPasswordInteractor, coroutineDispatchers)
    }

    @Provides
    internal fun provideSignInFormPresenter(
        signInFormContract: SignInFormContractKt,
        signInComposedInteractor: SignInComposedInteractor,
        authenticationConfigurationInteractor: AuthConfig,
        userManagerRepository: UserManagerRepository,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        signInInteractor: SignInInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): SignInFormPresenter {
        // Arguments are positional, and the tracker is passed before the configuration interactor,
        // unlike the parameter order. Reordering either list changes which object lands in which
        // slot.
        return SignInFormPresenter(signInFormContract, signInComposedInteractor, authenticationTrackingInteractor,
                authenticationConfigurationInteractor, userManagerRepository, signInInteractor, coroutineDispatchers)
    }

    @Provides
    internal fun provideSignUpPresenter(
        signUpContract: SignUpContractKt,
        signUpInteractor: SignUpForm,
        authenticationTrackingInteractor: AuthAnalyticsTracker,
        authenticationConfigurationInteractor: AuthConfig,
        resourcesRepository: ResourcesRepository,
        navigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers
    ): SignUpPresenter {
        // Needs the SignUpContractKt view. Its SignUpForm comes from provideSignUpUseCase.
        return SignUpPresenter(signUpContract, signUpInteractor, authenticationTrackingInteractor,
                authenticationConfigurationInteractor, resourcesRepository, navigator, coroutineDispatchers)
    }

    @Provides
    internal fun provideSignInPresenter(
        authenticationConfigurationInteractor: AuthConfig,
        guestUserMigrationInteractor: GuestEntitlementsInteractor,
        coroutineDispatchers: CoroutineDispatchers
    ): AuthOptionsPresenter {
        // Takes no view from this module, so it can be provided whichever constructor built the
        // module.
        return SignInPresenter(authenticationConfigurationInteractor, guestUserMigrationInteractor, coroutineDispatchers)
    }

    @Provides
    @Named("signInType")
    internal fun provideSignInType(app: AppComponentHost): String {
        // Read from app resources on each injection and handed out under the "signInType"
        // qualifier.
        return app.getString(R.string.an_value_sign_in_type_calnovo)
    }

    // Sign-up is reported with the same type value as the regular sign-in.
    @Provides
    @Named("signUpType")
    internal fun providesSignUpType(app: AppComponentHost): String {
        return app.getString(R.string.an_value_sign_in_type_calnovo)
    }

    @Provides
    @Named("signInTypeSocial")
    internal fun provideSignInTypeSocial(app: AppComponentHost): String {
        // Kept under its own qualifier so social login reports a different type value from email
        // sign-in.
        return app.getString(R.string.an_value_sign_in_type_social)
    }

    /**
     * Builds the sign-up interactor with the "signUpType" string. It takes the same persistence,
     * download and analytics collaborators as provideCommonSignInInteractor, plus CatalogApi,
     * AuthConfig and CountryConsentDao.
     */
    @Provides
    internal fun provideSignUpUseCase(newsstandsApiRepository: CatalogApi,
                                      authenticationDatabaseRepository: UserDao,
                                      authenticationConfigurationInteractor: AuthConfig,
                                      newsstandsDatabaseRepository: LibraryIssueDao,
                                      userManagerRepository: UserManagerRepository,
                                      projectConfigurationRepository: CountryConsentDao,
                                      calnovoSdkInteractor: IssueDownloadManager,
                                      calnovoAnalyticsRepository: AnalyticsRepository,
                                      localyticsRepository: SessionTracker,
                                      @Named("signUpType") signUpType: String): SignUpForm = SignUpInteractorImpl(newsstandsApiRepository, authenticationDatabaseRepository,
                                      authenticationConfigurationInteractor, newsstandsDatabaseRepository,
                                      userManagerRepository, projectConfigurationRepository,
                                      calnovoSdkInteractor, calnovoAnalyticsRepository, localyticsRepository, signUpType)

    /**
     * Combines UserApi, the auth configuration, a common sign-in interactor and the "signInType"
     * string. The result feeds both the sign-in form presenter and
     * provideSignInComposedInteractor.
     */
    @Provides
    internal fun provideSignInUseCase(authenticationApiRepository: UserApi,
                                      authenticationConfigurationInteractor: AuthConfig,
                                      commonSignInInteractor: CommonSignInInteractor,
                                      @Named("signInType") signInType: String):
            SignInInteractor = SignInInteractorImpl(authenticationApiRepository, authenticationConfigurationInteractor,
            commonSignInInteractor, signInType)


    /**
     * Wraps ExtendedSignInApi in GigyaAuthenticationInteractorImpl, exposed under the
     * GigyaAuthenticationInteractor alias.
     */
    @Provides
    internal fun provideGigyaAuthenticationInteractor(gigyaZenithAuthenticationApiRepository: ExtendedSignInApi): GigyaAuthenticationInteractor
            = GigyaAuthenticationInteractorImpl(gigyaZenithAuthenticationApiRepository)

    @Provides
    internal fun provideSocialFacebookRepository(): SocialFacebookRepository {
        // Returns a new FacebookSessionManager on every request, so each consumer holds its own
        // instance.
        return FacebookSessionManager()
    }

    /**
     * Takes the Int bound under the "projectId" qualifier elsewhere in the graph. Its result
     * becomes the PaymentProfileRepository consumed by providePaymentInformationInteractor.
     */
    @Provides
    internal fun providePaymentInfoInteractor(
            commerceApiRepository: PaymentApi,
            authenticationDatabaseRepository: UserDao,
            calnovoAnalyticsRepository: AnalyticsRepository,
            paymentProfileMatchCountryInteractor: SelectMatchingPaymentCountryInteractor,
            configurationRepository: ConfigurationRepository,
            regionsRepository: RegionsRepository,
            @Named("projectId") projectId: Int
    ) : PaymentProfileRepository {
        return AddPaymentMethodInteractorImpl(commerceApiRepository, authenticationDatabaseRepository,
                calnovoAnalyticsRepository, paymentProfileMatchCountryInteractor, configurationRepository,
                regionsRepository, projectId)
    }

    @Provides
    internal fun providePaymentInformationInteractor(
            paymentInfoInteractor: PaymentProfileRepository,
            paymentInfoStorageInteractor: PaymentProfileStore
    ) : PaymentProfileInteractor {
        // Pairs the payment-method interactor with the profile store. This is the
        // PaymentProfileInteractor that the composed sign-in interactor receives.
        return PaymentCountryInfoInteractorImpl(paymentInfoInteractor, paymentInfoStorageInteractor)
    }

    @Provides
    internal fun provideSocialLoginInteractor(
            authenticationApiRepository: UserApi,
            socialFacebookRepository: SocialFacebookRepository,
            commonSignInInteractor: CommonSignInInteractor,
            @Named("signInTypeSocial") signInType: String,
            userManagerRepository: UserManagerRepository,
    ): SocialLoginInteractor {
        // userManagerRepository comes first in this constructor call although it is last in the
        // parameter list. The return type named SocialLoginInteractor here is the UserSession
        // import.
        return GigyaSocialLoginInteractor(userManagerRepository, authenticationApiRepository,
                socialFacebookRepository, commonSignInInteractor, signInType)
    }

    @Provides
    internal fun provideSignInComposedInteractor(
            signInInteractor: SignInInteractor,
            paymentCountryInfoInteractor: PaymentProfileInteractor,
            paymentProfileMatchCountryInteractor: SelectMatchingPaymentCountryInteractor,
            configurationRepository: ConfigurationRepository,
            userManagerRepository: UserManagerRepository,
    ) : SignInComposedInteractor {
        // The constructor order differs from the parameter list: the user manager and
        // configuration come before the country-matching interactor.
        return SignInComposedInteractorImpl(signInInteractor, paymentCountryInfoInteractor,
                userManagerRepository, configurationRepository, paymentProfileMatchCountryInteractor)
    }

    /**
     * Unscoped, so the Auth0 flow, the sign-in interactor and the social login interactor each
     * receive a separately built instance.
     */
    @Provides
    internal fun provideCommonSignInInteractor(authenticationDatabaseRepository: UserDao,
                                        userManagerRepository: UserManagerRepository,
                                        newsstandsDatabaseRepository: LibraryIssueDao,
                                        calnovoSdkInteractor: IssueDownloadManager,
                                        calnovoAnalyticsRepository: AnalyticsRepository,
                                               localyticsRepository: SessionTracker
    ) : CommonSignInInteractor = CommonSignInInteractorImpl(authenticationDatabaseRepository, userManagerRepository,
            newsstandsDatabaseRepository, calnovoSdkInteractor,
            calnovoAnalyticsRepository, localyticsRepository)

    @Provides
    internal fun provideForgotPasswordInteractor(authenticationApiRepository: UserApi,
                                                 calnovoAnalyticsRepository: AnalyticsRepository) : PasswordRecovery {
        // Only needs the user API and analytics, so it has no dependency on the view-bound
        // contracts.
        return ZenithForgotPasswordInteractorImpl(authenticationApiRepository, calnovoAnalyticsRepository)
    }
}
