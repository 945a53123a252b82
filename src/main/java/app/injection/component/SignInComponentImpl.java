/*
 * Builds, for one fragment scope, the objects behind the sign-in, sign-in-form, sign-up and
 * forgot-password fragments, and hands each fragment its presenter. SignInComponentBuilder
 * collects five modules and an AppComponent. The private constructor then runs initialize, which
 * fills every field with a javax.inject Provider. Some providers pass each request on to the
 * AppComponent. Others wrap a module factory in Dagger's DoubleCheck, so the first get() creates
 * the object and later calls return that same object. initialize itself calls get() on none of
 * them, so objects are created only when an inject overload asks for a presenter.
 */
package app.injection.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.Gigya;
import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import app.analytics2.AnalyticsRepository;
import app.auth.partialsignup.AuthOptionsPresenter;
import app.auth.partialsignup.ForgotPasswordFragment;
import app.auth.partialsignup.ForgotPasswordMembersInjector;
import app.auth.partialsignup.ForgotPasswordPresenter;
import app.auth.partialsignup.ForgotPasswordView;
import app.auth.partialsignup.PresenterMembersInjector;
import app.auth.partialsignup.SignInFragmentMembersInjector;
import app.auth.partialsignup.SignUpFragmentMembersInjector;
import app.auth.partialsignup.SignInFormFragment;
import app.auth.partialsignup.SignInFragment;
import app.auth.partialsignup.SignInView;
import app.auth.partialsignup.SignUpFragment;
import app.auth.partialsignup.SignUpView;
import app.authentication.presenter.SignInFormPresenter;
import app.authentication.presenter.SignUpPresenter;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.data.dao.CountryConsentDao;
import app.data.dao.LibraryIssueDao;
import app.data.dao.UserDao;
import app.domain.interactor.AuthAnalyticsTracker;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.domain.interactor.PasswordRecovery;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.SignInComposedInteractor;
import app.domain.interactor.SignInInteractor;
import app.domain.interactor.SignUpForm;
import app.domain.interactor.SignupService;
import app.domain.interactor.IssueDownloadManager;
import app.entitlement.repository.AuthApi;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.ExtendedSignInApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.UserApi;
import app.di.factory.AuthenticationModule2;
import app.di.factory.CommonSignInInteractorFactory4;
import app.di.factory.ContextFactory2;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.ForgotPasswordContractFactory2;
import app.di.factory.ForgotPasswordInteractorFactory2;
import app.di.factory.ForgotPasswordPresenterFactory2;
import app.di.factory.GigyaAuthenticationInteractorFactory;
import app.di.factory.GigyaAuthenticationRepositoryFactory;
import app.di.factory.GigyaInteractorFactory;
import app.di.factory.GuestUserMigrationInteractorFactory;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.OwnerMigrationRepositoryFactory;
import app.di.factory.PaymentInfoInteractorFactory3;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory2;
import app.di.factory.PaymentInformationInteractorFactory2;
import app.di.factory.PaymentProfileCountryModule;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory4;
import app.di.factory.PaymentProfileMatchModule;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.SdkDatabaseHelperFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.SdkDatabaseRepositoryFactory;
import app.di.factory.SignInComposedInteractorFactory;
import app.di.factory.SignInFormContractFactory2;
import app.di.factory.SignInFormPresenterFactory2;
import app.di.factory.SignInPresenterFactory2;
import app.di.factory.SignInTypeAltFactory;
import app.di.factory.SignInUseCaseFactory2;
import app.di.factory.SignUpContractFactory2;
import app.di.factory.SignUpPresenterFactory2;
import app.di.factory.SignUpTypeFactory;
import app.di.factory.SignUpUseCaseFactory2;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.interactor.auth.SignInDecorator;
import app.locale.data.CountryData;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.e.review.flow.ReviewFlowController;
import gigya.account.AccountModel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements FragmentInjector with one inject overload per fragment type, and each overload sets a
 * single presenter. Instances can only come from builder(), because the constructor is private.
 */
public final class SignInComponentImpl implements FragmentInjector {
  /**
   * Delegating provider for the host object, which asks AppComponent.app() on every get(). Three
   * factories read it: the launcher shortcuts repository, the sign-in type and the sign-up type.
   */
  private Provider<AppComponentHost> appProvider;

  /**
   * Memoized Context taken from the FragmentModule; in initialize its only consumer is the SDK
   * database helper factory.
   */
  private Provider<Context> provideContext$app_releaseProvider;

  /**
   * Delegating provider used by the common sign-in, payment info and sign-up use-case factories;
   * it is not wrapped in DoubleCheck, so each get() asks the AppComponent again.
   */
  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  /**
   * Shared by eight factories in initialize (review, common sign-in, both payment-profile-match
   * providers, composed sign-in, sign-in form presenter, sign-up use case, guest user migration),
   * more than any other provider here.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  /**
   * Handed to five factories: common sign-in, payment info, sign-up use case, forgot password and
   * guest user migration.
   */
  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<SignInDecorator> provideCommonSignInInteractor$app_releaseProvider;

  /**
   * Not wrapped in DoubleCheck, unlike most module-backed providers here, so each get() goes back
   * to SignInTypeAltFactory instead of reusing a cached value.
   */
  private Provider<String> provideSignInType$app_releaseProvider;

  private Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private Provider<AuthApi> provideGigyaAuthenticationRepository$app_releaseProvider;

  private Provider<SignupService> provideGigyaAuthenticationInteractor$app_releaseProvider;

  /**
   * Memoized sign-in use case; both the composed interactor and the sign-in form presenter receive
   * this provider, so within one component they see the same instance once it exists.
   */
  private Provider<SignInInteractor> provideSignInUseCase$app_releaseProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  /**
   * Built from the PaymentProfileCountryModule with the user manager repository; the provider in
   * the next field is in turn built on top of it.
   */
  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  /**
   * Built from the PaymentProfileMatchModule and depends on the field above, so it must be
   * assigned after it.
   */
  private Provider<PaymentProfileCountryRepository> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  /**
   * Project id supplied straight from the AppComponent; used by the payment info interactor and
   * the SDK database helper.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<PaymentProfileRepository> providePaymentInfoInteractor$app_releaseProvider;

  private Provider<PaymentProfileInteractor> providePaymentInformationInteractor$app_releaseProvider;

  private Provider<SignInComposedInteractor> provideSignInComposedInteractor$app_releaseProvider;

  private Provider<AuthAnalyticsTracker> trackingInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  /**
   * Memoized presenter injected into SignInFormFragment; it sits at the top of the longest chain
   * here: the composed interactor, then the sign-in use case and the payment information
   * interactor, then their own inputs.
   */
  private Provider<SignInFormPresenter> provideSignInFormPresenter$app_releaseProvider;

  private Provider<SignUpView> provideSignInFormContract$app_releaseProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  private Provider<SignUpForm> provideSignUpUseCase$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<SignUpPresenter> provideSignUpPresenter$app_releaseProvider;

  private Provider<SignInView> provideSignUpContract$app_releaseProvider;

  private Provider<PasswordRecovery> provideForgotPasswordInteractor$app_releaseProvider;

  private Provider<ForgotPasswordView> provideForgotPasswordContract$app_releaseProvider;

  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenter$app_releaseProvider;

  private Provider<AuthOptionsPresenter> provideSignInPresenter$app_releaseProvider;

  /**
   * Like the sign-in type, left without DoubleCheck, so SignUpTypeFactory is consulted on every
   * get().
   */
  private Provider<String> providesSignUpType$app_releaseProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<GuestEntitlementsInteractor> provideGuestUserMigrationInteractor$app_releaseProvider;

  private Provider<Gigya<AccountModel>> provideGigyaInteractor$app_releaseProvider;

  private Provider<ExtendedSignInApi> gigyaZenithAuthenticationApiRepositoryProvider;

  private Provider<DatabaseHelper> provideSdkDatabaseHelper$app_releaseProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepository$app_releaseProvider;

  /**
   * Memoized Fragment from the FragmentModule; its only consumer is the navigator factory.
   */
  private Provider<Fragment> fragment$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepository$app_releaseProvider;

  /**
   * Private, so the builder's build() is the only way in; it holds no logic of its own beyond
   * handing every module to initialize.
   */
  private SignInComponentImpl(FragmentModule fragmentModuleParam,
      AuthenticationModule2 gigyaAuthenticationModuleParam,
      SdkDatabaseModule guestUserMigrationModuleParam,
      PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModuleParam,
      PaymentProfileCountryModule paymentInfoStorageFragmentModuleParam,
      AppComponent applicationComponentParam) {

    // All provider fields are assigned here during construction, so none is still null once an
    // inject overload can be called.
    initialize(fragmentModuleParam, gigyaAuthenticationModuleParam, guestUserMigrationModuleParam, paymentMatchCountryInteractorFragmentModuleParam, paymentInfoStorageFragmentModuleParam, applicationComponentParam);

  }

  /**
   * Each call returns a fresh builder with no modules set; fragmentModule and applicationComponent
   * must be supplied before build().
   */
  public static SignInComponentBuilder builder() {
    return new SignInComponentBuilder();
  }

  /**
   * Order matters: each factory's create receives the value a field holds at that moment, so a
   * provider must be assigned before any line that passes it on. Moving a line above its
   * dependency would hand that factory null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AuthenticationModule2 gigyaAuthenticationModuleParam,
      final SdkDatabaseModule guestUserMigrationModuleParam,
      final PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModuleParam,
      final PaymentProfileCountryModule paymentInfoStorageFragmentModuleParam,
      final AppComponent applicationComponentParam) {

    // The three contract providers (sign-in form, sign-up, forgot password) depend only on the
    // AuthenticationModule2 instance.
    this.provideSignInFormContract$app_releaseProvider = DoubleCheck.provider(SignInFormContractFactory2.create(gigyaAuthenticationModuleParam));
    // Delegating providers keep the AppComponent and query it on every get(); they get no
    // DoubleCheck wrapper here, so any caching of those objects belongs to the AppComponent.
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(applicationComponentParam);
    this.provideGigyaInteractor$app_releaseProvider = DoubleCheck.provider(GigyaInteractorFactory.create(gigyaAuthenticationModuleParam));
    this.gigyaZenithAuthenticationApiRepositoryProvider = new GigyaZenithAuthenticationApiRepositoryProvider(applicationComponentParam);
    // Needs the Gigya provider assigned two lines earlier.
    this.provideGigyaAuthenticationRepository$app_releaseProvider = DoubleCheck.provider(GigyaAuthenticationRepositoryFactory.create(gigyaAuthenticationModuleParam, provideGigyaInteractor$app_releaseProvider));
    // Needs the extended sign-in API provider assigned at the line before last.
    this.provideGigyaAuthenticationInteractor$app_releaseProvider = DoubleCheck.provider(GigyaAuthenticationInteractorFactory.create(gigyaAuthenticationModuleParam, gigyaZenithAuthenticationApiRepositoryProvider));
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponentParam);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponentParam);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(applicationComponentParam);
    // The review interactor needs the user manager provider, so user manager must already be set.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModuleParam, userManagerRepositoryProvider));
    this.appProvider = new AppProvider(applicationComponentParam);
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    // Combines the SDK repository, review and launcher shortcuts providers, all three assigned
    // just above, into one memoized interactor.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModuleParam, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponentParam);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponentParam);
    // Takes six providers plus the module; the SDK interactor passed here is the same memoized
    // provider the sign-up use case receives later.
    this.provideCommonSignInInteractor$app_releaseProvider = DoubleCheck.provider(CommonSignInInteractorFactory4.create(gigyaAuthenticationModuleParam, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));
    this.provideSignInType$app_releaseProvider = SignInTypeAltFactory.create(gigyaAuthenticationModuleParam, appProvider);
    // The sign-in use case joins configuration, both Gigya providers, the common sign-in
    // interactor and the sign-in type; everything it needs is assigned above this line.
    this.provideSignInUseCase$app_releaseProvider = DoubleCheck.provider(SignInUseCaseFactory2.create(gigyaAuthenticationModuleParam, authenticationConfigurationInteractorProvider, provideGigyaAuthenticationRepository$app_releaseProvider, provideGigyaAuthenticationInteractor$app_releaseProvider, provideCommonSignInInteractor$app_releaseProvider, provideSignInType$app_releaseProvider));
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponentParam);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponentParam);
    // Feeds both the second payment-profile-match provider and the payment information interactor,
    // so they share one memoized instance.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory2.create(paymentInfoStorageFragmentModuleParam, userManagerRepositoryProvider));
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory4.create(paymentMatchCountryInteractorFragmentModuleParam, newsstandsBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponentParam);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponentParam);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponentParam);
    // Needs seven providers, including the project id and the second payment-profile-match
    // provider; all must be assigned above.
    this.providePaymentInfoInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInfoInteractorFactory3.create(gigyaAuthenticationModuleParam, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, countriesRepositoryProvider, getProjectIdProvider));
    // Built from the payment info interactor and the first payment-profile-match provider.
    this.providePaymentInformationInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInformationInteractorFactory2.create(gigyaAuthenticationModuleParam, providePaymentInfoInteractor$app_releaseProvider, providePaymentProfileMatchCountryInteractorProvider));
    // The composed sign-in interactor brings together the sign-in use case, payment information,
    // the second payment-profile-match provider, configuration and user manager.
    this.provideSignInComposedInteractor$app_releaseProvider = DoubleCheck.provider(SignInComposedInteractorFactory.create(gigyaAuthenticationModuleParam, provideSignInUseCase$app_releaseProvider, providePaymentInformationInteractor$app_releaseProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, userManagerRepositoryProvider));
    this.trackingInteractorProvider = new TrackingInteractorProvider(applicationComponentParam);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponentParam);
    // Receives both the composed interactor and the plain sign-in use case, plus the dispatchers;
    // because both paths lead to the same memoized use case, the presenter does not get a second
    // one.
    this.provideSignInFormPresenter$app_releaseProvider = DoubleCheck.provider(SignInFormPresenterFactory2.create(gigyaAuthenticationModuleParam, provideSignInFormContract$app_releaseProvider, provideSignInComposedInteractor$app_releaseProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, trackingInteractorProvider, provideSignInUseCase$app_releaseProvider, provideCoroutineDispatchersProvider));
    this.provideSignUpContract$app_releaseProvider = DoubleCheck.provider(SignUpContractFactory2.create(gigyaAuthenticationModuleParam));
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponentParam);
    this.providesSignUpType$app_releaseProvider = SignUpTypeFactory.create(gigyaAuthenticationModuleParam, appProvider);
    // The sign-up use case takes eleven providers, among them the unwrapped sign-up type, so the
    // type is re-read from its factory whenever the use case is first built.
    this.provideSignUpUseCase$app_releaseProvider = DoubleCheck.provider(SignUpUseCaseFactory2.create(gigyaAuthenticationModuleParam, provideGigyaAuthenticationRepository$app_releaseProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, provideGigyaAuthenticationInteractor$app_releaseProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider, providesSignUpType$app_releaseProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponentParam);
    // The navigator on the next line depends on this fragment provider, so it must come first.
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModuleParam));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModuleParam, fragment$app_releaseProvider));
    // The sign-up presenter is memoized, so two SignUpFragment instances injected through one
    // component both receive the same presenter object.
    this.provideSignUpPresenter$app_releaseProvider = DoubleCheck.provider(SignUpPresenterFactory2.create(gigyaAuthenticationModuleParam, provideSignUpContract$app_releaseProvider, provideSignUpUseCase$app_releaseProvider, trackingInteractorProvider, authenticationConfigurationInteractorProvider, resourcesRepositoryProvider, provideNavigator$app_releaseProvider, provideCoroutineDispatchersProvider));
    this.provideForgotPasswordContract$app_releaseProvider = DoubleCheck.provider(ForgotPasswordContractFactory2.create(gigyaAuthenticationModuleParam));
    // The forgot-password interactor reuses the Gigya authentication repository provider that
    // sign-in and sign-up also use.
    this.provideForgotPasswordInteractor$app_releaseProvider = DoubleCheck.provider(ForgotPasswordInteractorFactory2.create(gigyaAuthenticationModuleParam, provideGigyaAuthenticationRepository$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
    this.provideForgotPasswordPresenter$app_releaseProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory2.create(gigyaAuthenticationModuleParam, provideForgotPasswordContract$app_releaseProvider, provideForgotPasswordInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponentParam);
    // Context, database helper, database repository and owner-migration repository form a chain in
    // which each step needs the one before it, so these four lines keep this order.
    this.provideContext$app_releaseProvider = DoubleCheck.provider(ContextFactory2.create(fragmentModuleParam));
    this.provideSdkDatabaseHelper$app_releaseProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(guestUserMigrationModuleParam, getProjectIdProvider, provideContext$app_releaseProvider));
    this.providesSDKDatabaseRepository$app_releaseProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(guestUserMigrationModuleParam, provideSdkDatabaseHelper$app_releaseProvider));
    this.providesOwnerMigrationRepository$app_releaseProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(guestUserMigrationModuleParam, providesSDKDatabaseRepository$app_releaseProvider));
    // Guest user migration needs the owner-migration repository from the line above, plus user
    // manager, configuration, the backend user API and analytics.
    this.provideGuestUserMigrationInteractor$app_releaseProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(guestUserMigrationModuleParam, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, providesOwnerMigrationRepository$app_releaseProvider));
    // Assigned last because it depends on the guest user migration provider built on the line
    // above.
    this.provideSignInPresenter$app_releaseProvider = DoubleCheck.provider(SignInPresenterFactory2.create(gigyaAuthenticationModuleParam, authenticationConfigurationInteractorProvider, provideGuestUserMigrationInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * The first get() creates the forgot-password presenter through its factory; later calls on this
   * component return the cached object. The fragment is returned only so the call can be chained;
   * the inject overload ignores it.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordMembersInjector.injectForgotPasswordPresenterImpl(instance, provideForgotPasswordPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Goes through PresenterMembersInjector rather than a SignInFormFragment-specific injector, and
   * supplies the memoized sign-in form presenter.
   */
  private SignInFormFragment injectSignInFormFragment(SignInFormFragment instance) {
    PresenterMembersInjector.injectInjectedPresenter(instance, provideSignInFormPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Hands SignInFragment the sign-in presenter, whose first creation also triggers the guest user
   * migration chain.
   */
  private SignInFragment injectSignInFragment(SignInFragment instance) {
    SignInFragmentMembersInjector.injectInjectedPresenter(instance, provideSignInPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Supplies the sign-up presenter; injecting more fragments through this component reuses the
   * presenter created by the first call.
   */
  private SignUpFragment injectSignUpFormFragment(SignUpFragment instance) {
    SignUpFragmentMembersInjector.injectInjectedPresenter(instance, provideSignUpPresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Each public overload only forwards to its private helper, so the presenter is resolved
   * whenever inject is called, not when the component is built.
   */
  @Override
  public void inject(SignInFormFragment target) {
    injectSignInFormFragment(target);
  }

  @Override
  public void inject(ForgotPasswordFragment target) {
    injectForgotPasswordFragment(target);
  }

  @Override
  public void inject(SignUpFragment target) {
    injectSignUpFormFragment(target);
  }

  @Override
  public void inject(SignInFragment target) {
    injectSignInFragment(target);
  }

  /**
   * Each nested provider class holds the AppComponent and reads one accessor per get(), caching
   * nothing itself.
   */
  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthConfig> {
    private final AppComponent applicationComponent;

    AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthConfig get() {
      // Preconditions.checkNotNull throws a NullPointerException with this message if the
      // AppComponent returns null, so a missing binding fails when the provider is first read, not
      // later.
      return Preconditions.checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegating pattern, used only by the Gigya authentication interactor factory.
   */
  private static class GigyaZenithAuthenticationApiRepositoryProvider implements Provider<ExtendedSignInApi> {
    private final AppComponent applicationComponent;

    GigyaZenithAuthenticationApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ExtendedSignInApi get() {
      return Preconditions.checkNotNull(applicationComponent.gigyaZenithAuthenticationApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs the field named authenticationDatabaseRepositoryProvider; a null result fails the same
   * way as above.
   */
  private static class AuthenticationDatabaseRepositoryProvider implements Provider<UserDao> {
    private final AppComponent applicationComponent;

    AuthenticationDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserDao get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * A failure here affects the most factories, since eight of them receive this provider.
   */
  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the common sign-in interactor factory.
   */
  private static class NewsstandsDatabaseRepositoryProvider implements Provider<LibraryIssueDao> {
    private final AppComponent applicationComponent;

    NewsstandsDatabaseRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibraryIssueDao get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the SDK interactor together with the review and shortcuts providers.
   */
  private static class SdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    SdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Queried anew on every get(); the sign-in and sign-up type providers that use it have no cache
   * either.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reached from five factories; each memoized consumer reads it only when that consumer is first
   * built.
   */
  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the common sign-in and sign-up use-case factories.
   */
  private static class LocalyticsRepositoryProvider implements Provider<SessionTracker> {
    private final AppComponent applicationComponent;

    LocalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SessionTracker get() {
      return Preconditions.checkNotNull(applicationComponent.provideLocalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the payment info interactor factory.
   */
  private static class CommerceApiRepositoryProvider implements Provider<PaymentApi> {
    private final AppComponent applicationComponent;

    CommerceApiRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PaymentApi get() {
      return Preconditions.checkNotNull(applicationComponent.commerceApiRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the second payment-profile-match provider.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return Preconditions.checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the payment info, composed sign-in and guest user migration factories.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the payment info interactor factory.
   */
  private static class CountriesRepositoryProvider implements Provider<CountryData> {
    private final AppComponent applicationComponent;

    CountriesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryData get() {
      return Preconditions.checkNotNull(applicationComponent.countriesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other delegating providers, this one returns the AppComponent value with no null
   * check.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      return applicationComponent.getProjectId();
    }
  }

  /**
   * Passed to the sign-in form and sign-up presenter factories.
   */
  private static class TrackingInteractorProvider implements Provider<AuthAnalyticsTracker> {
    private final AppComponent applicationComponent;

    TrackingInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthAnalyticsTracker get() {
      return Preconditions.checkNotNull(applicationComponent.trackingInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Handed to all four presenter factories (sign-in form, sign-up, forgot password, sign-in).
   */
  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return Preconditions.checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns a CountryConsentDao although the class and field carry a project configuration name;
   * only the sign-up use case receives it.
   */
  private static class ProjectConfigurationRepositoryProvider implements Provider<CountryConsentDao> {
    private final AppComponent applicationComponent;

    ProjectConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CountryConsentDao get() {
      return Preconditions.checkNotNull(applicationComponent.projectConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the sign-up presenter factory.
   */
  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the guest user migration factory.
   */
  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the inputs for one component; fields stay null until set, and build() fills the four
   * optional modules with defaults.
   */
  public static final class SignInComponentBuilder {
    private FragmentModule fragmentModule;

    private AuthenticationModule2 gigyaAuthenticationModule;

    private SdkDatabaseModule guestUserMigrationModule;

    private PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule;

    private PaymentProfileCountryModule paymentInfoStorageFragmentModule;

    private AppComponent applicationComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private SignInComponentBuilder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException, so a null fails here rather
     * than in build(); calling a setter again replaces the earlier value.
     */
    public SignInComponentBuilder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Required: build() has no default for this module.
     */
    public SignInComponentBuilder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public SignInComponentBuilder gigyaAuthenticationModule(
        AuthenticationModule2 gigyaAuthenticationModule) {
      this.gigyaAuthenticationModule = Preconditions.checkNotNull(gigyaAuthenticationModule);
      return this;
    }

    public SignInComponentBuilder guestUserMigrationModule(SdkDatabaseModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    public SignInComponentBuilder paymentMatchCountryInteractorFragmentModule(
        PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule) {
      this.paymentMatchCountryInteractorFragmentModule = Preconditions.checkNotNull(paymentMatchCountryInteractorFragmentModule);
      return this;
    }

    public SignInComponentBuilder paymentInfoStorageFragmentModule(
        PaymentProfileCountryModule paymentInfoStorageFragmentModule) {
      this.paymentInfoStorageFragmentModule = Preconditions.checkNotNull(paymentInfoStorageFragmentModule);
      return this;
    }

    /**
     * Checks run in field order, so a builder missing both the FragmentModule and the AppComponent
     * reports the FragmentModule first.
     */
    public FragmentInjector build() {
      if (fragmentModule == null) {
        // FragmentModule supplies the fragment and context, so it has no no-argument default here.
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (gigyaAuthenticationModule == null) {
        // Defaults are stored back into the builder fields, so calling build() twice gives two
        // components that share the same default module instances.
        this.gigyaAuthenticationModule = new AuthenticationModule2();
      }
      if (guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new SdkDatabaseModule();
      }
      if (paymentMatchCountryInteractorFragmentModule == null) {
        this.paymentMatchCountryInteractorFragmentModule = new PaymentProfileMatchModule();
      }
      if (paymentInfoStorageFragmentModule == null) {
        this.paymentInfoStorageFragmentModule = new PaymentProfileCountryModule();
      }
      if (applicationComponent == null) {
        // The AppComponent supplies every delegating provider, so building without it is refused.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each call constructs a new component with its own providers, so memoized objects are not
      // shared between two results of build().
      return new SignInComponentImpl(fragmentModule, gigyaAuthenticationModule, guestUserMigrationModule, paymentMatchCountryInteractorFragmentModule, paymentInfoStorageFragmentModule, applicationComponent);
    }
  }
}
