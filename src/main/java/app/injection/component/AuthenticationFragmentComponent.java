/*
 * Assembles the objects behind four authentication screens and gives each screen its presenter. A
 * caller gets a Builder, supplies an AppComponent, a FragmentModule and any optional modules, and
 * build() runs the private constructor, whose initialize call assigns every provider field once,
 * in dependency order. initialize hands each factory providers rather than built objects, so work
 * is deferred until an inject method calls get() on a presenter provider. The provider fields are
 * the only state: they are written during construction and only read by the inject methods
 * afterward.
 */
package app.injection.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.ContentOwnerMigrationRepository;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import app.analytics2.AnalyticsRepository;
import app.auth.partialsignup.ForgotPasswordFragment;
import app.auth.partialsignup.ForgotPasswordMembersInjector;
import app.auth.partialsignup.ForgotPasswordPresenter;
import app.auth.partialsignup.ForgotPasswordView;
import app.auth.partialsignup.AuthOptionsPresenter;
import app.auth.partialsignup.PresenterMembersInjector;
import app.auth.partialsignup.SignInFragmentMembersInjector;
import app.auth.partialsignup.SignUpFragmentMembersInjector;
import app.auth.partialsignup.SignInFormFragment;
import app.auth.partialsignup.SignInFragment;
import app.auth.partialsignup.SignUpFragment;
import app.auth.partialsignup.SignUpView;
import app.auth.partialsignup.SignInView;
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
import app.domain.interactor.IssueDownloadManager;
import app.domain.interactor.PasswordRecovery;
import app.domain.interactor.PaymentProfileCountryRepository;
import app.domain.interactor.PaymentProfileInteractor;
import app.domain.interactor.PaymentProfileRepository;
import app.domain.interactor.PaymentProfileStore;
import app.domain.interactor.SignInComposedInteractor;
import app.domain.interactor.SignInInteractor;
import app.domain.interactor.SignUpForm;
import app.interactor.auth.SignInDecorator;
import app.di.factory.CommonSignInModule;
import app.di.factory.CommonSignInInteractorFactory3;
import app.di.factory.ContextFactory2;
import app.di.factory.FragmentFactory;
import app.di.factory.FragmentModule;
import app.di.factory.FragmentNavigatorFactory;
import app.di.factory.ForgotPasswordContractFactory;
import app.di.factory.ForgotPasswordInteractorFactory;
import app.di.factory.ForgotPasswordPresenterFactory;
import app.di.factory.GuestUserMigrationInteractorFactory;
import app.di.factory.SdkDatabaseModule;
import app.di.factory.LauncherShortcutsInteractorFactory2;
import app.di.factory.LauncherShortcutsRepositoryFactory2;
import app.di.factory.OwnerMigrationRepositoryFactory;
import app.di.factory.PaymentInfoInteractorFactory2;
import app.di.factory.PaymentProfileCountryModule;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory2;
import app.di.factory.PaymentInformationInteractorFactory;
import app.di.factory.PaymentProfileMatchCountryInteractorFactory4;
import app.di.factory.PaymentProfileMatchModule;
import app.di.factory.PlayStoreReviewInteractorFactory2;
import app.di.factory.SdkDatabaseHelperFactory;
import app.di.factory.SdkDatabaseRepositoryFactory;
import app.di.factory.CalnovoSdkInteractorFactory2;
import app.di.factory.SignInComposedInteractorFactory2;
import app.di.factory.SignInFormContractFactory;
import app.di.factory.SignInFormPresenterFactory;
import app.di.factory.SignInPresenterFactory;
import app.di.factory.SignInTypeFactory3;
import app.di.factory.SignInUseCaseFactory;
import app.di.factory.SignUpContractFactory;
import app.di.factory.SignUpPresenterFactory;
import app.di.factory.SignUpTypeFactory2;
import app.di.factory.SignUpUseCaseFactory;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.PaymentApi;
import app.entitlement.repository.UserApi;
import app.locale.data.CountryData;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.session.SessionTracker;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import e.i.e.review.flow.ReviewFlowController;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the sign-in, sign-up, sign-in form and forgot-password fragments. Bindings
 * from the application graph are pulled through AppComponent on each get(), while the
 * module-provided bindings below are wrapped in DoubleCheck. So each of those is built at most
 * once per component instance and shared by every fragment injected through it.
 */
public final class AuthenticationFragmentComponent implements FragmentInjector {
  /**
   * Supplies the AppComponentHost from applicationComponent.app(). It is read by the shortcut
   * repository factory and by both the sign-in and sign-up type factories.
   */
  private Provider<AppComponentHost> appProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private Provider<UserDao> authenticationDatabaseRepositoryProvider;

  private Provider<PaymentApi> commerceApiRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<CountryData> countriesRepositoryProvider;

  /**
   * Fragment taken from the FragmentModule. Its only consumer is the AppNavigator factory.
   */
  private Provider<Fragment> fragment$app_releaseProvider;

  /**
   * Calls getProjectId() on AppComponent at each get(). It is consumed by the
   * PaymentProfileRepository factory and the DatabaseHelper factory.
   */
  private Provider<Integer> getProjectIdProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private Provider<CountryConsentDao> projectConfigurationRepositoryProvider;

  /**
   * SignInDecorator is built once and passed to the SignInInteractor factory, alongside UserApi,
   * AuthConfig and the sign-in type.
   */
  private Provider<SignInDecorator> provideCommonSignInInteractor$app_releaseProvider;

  private Provider<Context> provideContext$app_releaseProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<ForgotPasswordView> provideForgotPasswordContract$app_releaseProvider;

  private Provider<PasswordRecovery> provideForgotPasswordInteractor$app_releaseProvider;

  private Provider<ForgotPasswordPresenter> provideForgotPasswordPresenter$app_releaseProvider;

  private Provider<GuestEntitlementsInteractor> provideGuestUserMigrationInteractor$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<SessionTracker> provideLocalyticsRepositoryProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<PaymentProfileRepository> providePaymentInfoInteractor$app_releaseProvider;

  private Provider<PaymentProfileInteractor> providePaymentInformationInteractor$app_releaseProvider;

  /**
   * PaymentProfileStore is consumed twice, by the country repository and by the
   * PaymentProfileInteractor. Because DoubleCheck caches it, both receive the same instance.
   */
  private Provider<PaymentProfileStore> providePaymentProfileMatchCountryInteractorProvider;

  /**
   * PaymentProfileCountryRepository is taken by both the PaymentProfileRepository and
   * SignInComposedInteractor factories.
   */
  private Provider<PaymentProfileCountryRepository> providePaymentProfileMatchCountryInteractorProvider2;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  /**
   * Head of the guest migration chain. DatabaseHelper feeds DatabaseRepository, which feeds
   * ContentOwnerMigrationRepository, which feeds GuestEntitlementsInteractor, which goes to the
   * AuthOptionsPresenter factory.
   */
  private Provider<DatabaseHelper> provideSdkDatabaseHelper$app_releaseProvider;

  private Provider<SignInComposedInteractor> provideSignInComposedInteractor$app_releaseProvider;

  /**
   * Holds the SignUpView contract built from CommonSignInModule. The SignInFormPresenter factory
   * is its only consumer.
   */
  private Provider<SignUpView> provideSignInFormContract$app_releaseProvider;

  private Provider<SignInFormPresenter> provideSignInFormPresenter$app_releaseProvider;

  private Provider<AuthOptionsPresenter> provideSignInPresenter$app_releaseProvider;

  /**
   * Sign-in type string. It is not wrapped in DoubleCheck, so no value is cached here.
   */
  private Provider<String> provideSignInType$app_releaseProvider;

  private Provider<SignInInteractor> provideSignInUseCase$app_releaseProvider;

  /**
   * Holds the SignInView contract built from CommonSignInModule. The SignUpPresenter factory is
   * its only consumer.
   */
  private Provider<SignInView> provideSignUpContract$app_releaseProvider;

  private Provider<SignUpPresenter> provideSignUpPresenter$app_releaseProvider;

  private Provider<SignUpForm> provideSignUpUseCase$app_releaseProvider;

  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<ContentOwnerMigrationRepository> providesOwnerMigrationRepository$app_releaseProvider;

  private Provider<DatabaseRepository> providesSDKDatabaseRepository$app_releaseProvider;

  /**
   * Sign-up type string. Like the sign-in type it is left unmemoized and is fed by the
   * AppComponentHost provider.
   */
  private Provider<String> providesSignUpType$app_releaseProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  private Provider<AuthAnalyticsTracker> trackingInteractorProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  /**
   * The Builder constructor is private, so this method is the only way to obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory receives the current value of a field at the moment it is called. A field
   * therefore has to be assigned before any later line passes it on, and reordering two dependent
   * lines would hand null to that factory.
   */
  private void initialize(final FragmentModule fragmentModule,
                          final CommonSignInModule authenticationModule,
                          final SdkDatabaseModule guestUserMigrationModule,
                          final PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule, final PaymentProfileCountryModule paymentInfoStorageFragmentModule, final AppComponent applicationComponent){
    // The contract providers depend only on CommonSignInModule, so nothing constrains where they
    // sit.
    this.provideSignInFormContract$app_releaseProvider = DoubleCheck.provider(SignInFormContractFactory.create(authenticationModule));
    // These adapters only wrap AppComponent and forward each get() to it. Creating them early is
    // cheap and lets every later factory line reference them.
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(applicationComponent);
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(applicationComponent);
    this.authenticationDatabaseRepositoryProvider = new AuthenticationDatabaseRepositoryProvider(applicationComponent);
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(applicationComponent);
    this.newsstandsDatabaseRepositoryProvider = new NewsstandsDatabaseRepositoryProvider(applicationComponent);
    this.calnovoSdkRepositoryProvider = new SdkRepositoryProvider(applicationComponent);
    // ReviewFlowController is built from FragmentModule and UserManagerRepository. It is one of
    // three inputs to the IssueDownloadManager below.
    this.providePlayStoreReviewInteractor$app_releaseProvider = DoubleCheck.provider(PlayStoreReviewInteractorFactory2.create(fragmentModule, userManagerRepositoryProvider));
    // appProvider is assigned inside this argument list. It must stay before the SignInTypeFactory3
    // and SignUpTypeFactory2 lines, which read the field. Moving it later would hand them a null
    // provider.
    this.provideLauncherShortcutsRepository$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsRepositoryFactory2.create(fragmentModule, appProvider = new AppProvider(applicationComponent)));
    // ShortcutPresenter wraps the shortcut repository assigned on the previous line, so these two
    // lines must keep this order.
    this.provideLauncherShortcutsInteractor$app_releaseProvider = DoubleCheck.provider(LauncherShortcutsInteractorFactory2.create(fragmentModule, provideLauncherShortcutsRepository$app_releaseProvider));
    // IssueDownloadManager combines IssueRepository2, the review controller and the shortcut
    // presenter. Both the SignInDecorator and SignUpForm factories receive this one memoized
    // provider. A sign-in form and a sign-up screen injected from the same component therefore end
    // up with the same instance.
    this.provideCalnovoSdkInteractor$app_releaseProvider = DoubleCheck.provider(CalnovoSdkInteractorFactory2.create(fragmentModule, calnovoSdkRepositoryProvider, providePlayStoreReviewInteractor$app_releaseProvider, provideLauncherShortcutsInteractor$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(applicationComponent);
    this.provideLocalyticsRepositoryProvider = new LocalyticsRepositoryProvider(applicationComponent);
    // SignInDecorator takes UserDao, UserManagerRepository, LibraryIssueDao, IssueDownloadManager,
    // AnalyticsRepository and SessionTracker. The IssueDownloadManager and the two analytics
    // adapters must already be assigned.
    this.provideCommonSignInInteractor$app_releaseProvider = DoubleCheck.provider(CommonSignInInteractorFactory3.create(authenticationModule, authenticationDatabaseRepositoryProvider, userManagerRepositoryProvider, newsstandsDatabaseRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider));
    // Unlike most bindings here this one is not wrapped in DoubleCheck. Whatever
    // SignInTypeFactory3 yields is used on each get().
    this.provideSignInType$app_releaseProvider = SignInTypeFactory3.create(authenticationModule, appProvider);
    // SignInInteractor has two consumers, SignInComposedInteractor and SignInFormPresenter. Since
    // DoubleCheck caches it, a get() from either consumer returns the same object.
    this.provideSignInUseCase$app_releaseProvider = DoubleCheck.provider(SignInUseCaseFactory.create(authenticationModule, authenticationBackendRepositoryProvider, authenticationConfigurationInteractorProvider, provideCommonSignInInteractor$app_releaseProvider, provideSignInType$app_releaseProvider));
    this.commerceApiRepositoryProvider = new CommerceApiRepositoryProvider(applicationComponent);
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(applicationComponent);
    // The PaymentProfileCountryModule parameter, named paymentInfoStorageFragmentModule, feeds
    // this factory. The PaymentProfileMatchModule parameter feeds the next one.
    this.providePaymentProfileMatchCountryInteractorProvider = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory2.create(paymentInfoStorageFragmentModule, userManagerRepositoryProvider));
    // Needs the PaymentProfileStore from the previous line, so these two keep this order.
    this.providePaymentProfileMatchCountryInteractorProvider2 = DoubleCheck.provider(PaymentProfileMatchCountryInteractorFactory4.create(paymentMatchCountryInteractorFragmentModule, newsstandsBackendRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider, userManagerRepositoryProvider));
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.countriesRepositoryProvider = new CountriesRepositoryProvider(applicationComponent);
    this.getProjectIdProvider = new ProjectIdProvider(applicationComponent);
    // PaymentProfileRepository takes seven providers besides the module: PaymentApi, UserDao,
    // AnalyticsRepository, the country repository, ConfigurationRepository, CountryData and the
    // project id.
    this.providePaymentInfoInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInfoInteractorFactory2.create(authenticationModule, commerceApiRepositoryProvider, authenticationDatabaseRepositoryProvider, calnovoAnalyticsRepositoryProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, countriesRepositoryProvider, getProjectIdProvider));
    // PaymentProfileInteractor joins the repository just built with the PaymentProfileStore. This
    // is the same cached store the country repository received.
    this.providePaymentInformationInteractor$app_releaseProvider = DoubleCheck.provider(PaymentInformationInteractorFactory.create(authenticationModule, providePaymentInfoInteractor$app_releaseProvider, providePaymentProfileMatchCountryInteractorProvider));
    // The sign-in and payment chains meet here. The composed interactor takes the
    // SignInInteractor, the PaymentProfileInteractor, the country repository,
    // ConfigurationRepository and UserManagerRepository.
    this.provideSignInComposedInteractor$app_releaseProvider = DoubleCheck.provider(SignInComposedInteractorFactory2.create(authenticationModule, provideSignInUseCase$app_releaseProvider, providePaymentInformationInteractor$app_releaseProvider, providePaymentProfileMatchCountryInteractorProvider2, configurationRepositoryProvider, userManagerRepositoryProvider));
    this.trackingInteractorProvider = new TrackingInteractorProvider(applicationComponent);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(applicationComponent);
    // Root of the SignInFormFragment graph. The first get() builds the contract, the composed
    // interactor and everything beneath them, and later injections through this component reuse
    // that one presenter.
    this.provideSignInFormPresenter$app_releaseProvider = DoubleCheck.provider(SignInFormPresenterFactory.create(authenticationModule, provideSignInFormContract$app_releaseProvider, provideSignInComposedInteractor$app_releaseProvider, authenticationConfigurationInteractorProvider, userManagerRepositoryProvider, trackingInteractorProvider, provideSignInUseCase$app_releaseProvider, provideCoroutineDispatchersProvider));
    this.provideSignUpContract$app_releaseProvider = DoubleCheck.provider(SignUpContractFactory.create(authenticationModule));
    this.projectConfigurationRepositoryProvider = new ProjectConfigurationRepositoryProvider(applicationComponent);
    // The AppComponentHost provider must already be set here, as it is for the sign-in type.
    this.providesSignUpType$app_releaseProvider = SignUpTypeFactory2.create(authenticationModule, appProvider);
    // SignUpForm takes ten providers, among them the shared IssueDownloadManager,
    // CountryConsentDao and the sign-up type. It must come after all of them.
    this.provideSignUpUseCase$app_releaseProvider = DoubleCheck.provider(SignUpUseCaseFactory.create(authenticationModule, newsstandsBackendRepositoryProvider, authenticationDatabaseRepositoryProvider, authenticationConfigurationInteractorProvider, newsstandsDatabaseRepositoryProvider, userManagerRepositoryProvider, projectConfigurationRepositoryProvider, provideCalnovoSdkInteractor$app_releaseProvider, calnovoAnalyticsRepositoryProvider, provideLocalyticsRepositoryProvider, providesSignUpType$app_releaseProvider));
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    // The Fragment and AppNavigator providers come only from FragmentModule, and the navigator is
    // consumed only by the SignUpPresenter.
    this.fragment$app_releaseProvider = DoubleCheck.provider(FragmentFactory.create(fragmentModule));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(FragmentNavigatorFactory.create(fragmentModule, fragment$app_releaseProvider));
    // Root of the SignUpFragment graph. It is the only presenter here that takes
    // ResourcesRepository and the navigator.
    this.provideSignUpPresenter$app_releaseProvider = DoubleCheck.provider(SignUpPresenterFactory.create(authenticationModule, provideSignUpContract$app_releaseProvider, provideSignUpUseCase$app_releaseProvider, trackingInteractorProvider, authenticationConfigurationInteractorProvider, resourcesRepositoryProvider, provideNavigator$app_releaseProvider, provideCoroutineDispatchersProvider));
    this.provideForgotPasswordContract$app_releaseProvider = DoubleCheck.provider(ForgotPasswordContractFactory.create(authenticationModule));
    this.provideForgotPasswordInteractor$app_releaseProvider = DoubleCheck.provider(ForgotPasswordInteractorFactory.create(authenticationModule, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider));
    // Root of the ForgotPasswordFragment graph. It takes the contract, a PasswordRecovery built
    // from UserApi and AnalyticsRepository, and the coroutine dispatchers.
    this.provideForgotPasswordPresenter$app_releaseProvider = DoubleCheck.provider(ForgotPasswordPresenterFactory.create(authenticationModule, provideForgotPasswordContract$app_releaseProvider, provideForgotPasswordInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
    // Context comes from FragmentModule. It is consumed only by the DatabaseHelper factory,
    // together with the project id.
    this.provideContext$app_releaseProvider = DoubleCheck.provider(ContextFactory2.create(fragmentModule));
    this.provideSdkDatabaseHelper$app_releaseProvider = DoubleCheck.provider(SdkDatabaseHelperFactory.create(guestUserMigrationModule, getProjectIdProvider, provideContext$app_releaseProvider));
    this.providesSDKDatabaseRepository$app_releaseProvider = DoubleCheck.provider(SdkDatabaseRepositoryFactory.create(guestUserMigrationModule, provideSdkDatabaseHelper$app_releaseProvider));
    this.providesOwnerMigrationRepository$app_releaseProvider = DoubleCheck.provider(OwnerMigrationRepositoryFactory.create(guestUserMigrationModule, providesSDKDatabaseRepository$app_releaseProvider));
    // GuestEntitlementsInteractor is last in the migration chain. Besides the owner migration
    // repository it takes UserManagerRepository, ConfigurationRepository, UserApi and
    // AnalyticsRepository.
    this.provideGuestUserMigrationInteractor$app_releaseProvider = DoubleCheck.provider(GuestUserMigrationInteractorFactory.create(guestUserMigrationModule, userManagerRepositoryProvider, configurationRepositoryProvider, authenticationBackendRepositoryProvider, calnovoAnalyticsRepositoryProvider, providesOwnerMigrationRepository$app_releaseProvider));
    // Root of the SignInFragment graph. It comes after the migration chain because it depends on
    // the GuestEntitlementsInteractor.
    this.provideSignInPresenter$app_releaseProvider = DoubleCheck.provider(SignInPresenterFactory.create(authenticationModule, authenticationConfigurationInteractorProvider, provideGuestUserMigrationInteractor$app_releaseProvider, provideCoroutineDispatchersProvider));
  }

  /**
   * Each inject helper follows the same pattern. It fetches the cached presenter, hands it to the
   * fragment's members injector and returns the instance it was given.
   */
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordMembersInjector.injectForgotPasswordPresenterImpl(instance, provideForgotPasswordPresenter$app_releaseProvider.get());
    return instance;
  }

  private SignInFormFragment injectSignInFormFragment(SignInFormFragment instance) {
    // The first call builds the whole sign-in form graph. For any later fragment the cached
    // presenter comes back without running the factories again.
    PresenterMembersInjector.injectInjectedPresenter(instance, provideSignInFormPresenter$app_releaseProvider.get());
    return instance;
  }

  private SignInFragment injectSignInFragment(SignInFragment instance) {
    // Getting this presenter is what first builds the DatabaseHelper and the rest of the guest
    // migration chain.
    SignInFragmentMembersInjector.injectInjectedPresenter(instance, provideSignInPresenter$app_releaseProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFormFragment(SignUpFragment instance) {
    // The Fragment and AppNavigator providers first run when this sign-up presenter is requested.
    SignUpFragmentMembersInjector.injectInjectedPresenter(instance, provideSignUpPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(SignInFormFragment fragment) {
    // The helper returns the same instance that was passed in, so discarding its result loses
    // nothing.
    injectSignInFormFragment(fragment);
  }

  /**
   * Reached only through Builder.build(), which has already ensured that every module and the
   * AppComponent are non-null.
   */
  private AuthenticationFragmentComponent(FragmentModule fragmentModule, CommonSignInModule authenticationModule, SdkDatabaseModule guestUserMigrationModule, PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule, PaymentProfileCountryModule paymentInfoStorageFragmentModule, AppComponent applicationComponent) {
    initialize(fragmentModule, authenticationModule, guestUserMigrationModule, paymentMatchCountryInteractorFragmentModule, paymentInfoStorageFragmentModule, applicationComponent);
  }

  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFormFragment(fragment);
  }

  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  @Override
  public void inject(SignInFragment fragment) {
    injectSignInFragment(fragment);
  }

  /**
   * Each nested adapter keeps only the AppComponent reference and calls the accessor again on
   * every get(). Any caching of these objects is therefore up to AppComponent.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      // Preconditions.checkNotNull throws NullPointerException with this message if app() returns
      // null. A missing binding then fails where it is requested, not deeper inside a presenter.
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * UserApi is taken by the SignInInteractor, PasswordRecovery and GuestEntitlementsInteractor
   * factories.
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

  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthConfig> {
    private final AppComponent applicationComponent;

    AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthConfig get() {
      return Preconditions.checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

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
   * UserManagerRepository is the most widely used adapter. It feeds the review controller, the
   * payment chain, both sign-in interactors, the sign-up form, the form presenter and the
   * migration interactor.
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
   * AnalyticsRepository goes to the SignInDecorator, the PaymentProfileRepository, the SignUpForm,
   * PasswordRecovery and the GuestEntitlementsInteractor.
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
   * Unlike the other adapters, this one passes the value of getProjectId() through without a null
   * check.
   */
  private static class ProjectIdProvider implements Provider<Integer> {
    private final AppComponent applicationComponent;

    ProjectIdProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Integer get() {
      // The value feeds the PaymentProfileRepository and DatabaseHelper factories.
      return applicationComponent.getProjectId();
    }
  }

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
   * All four presenters take these dispatchers.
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
   * Every setter rejects null at once through checkNotNull. To get a default module, leave its
   * setter uncalled rather than passing null.
   */
  public static final class Builder {
    private AppComponent applicationComponent;

    private CommonSignInModule authenticationModule;

    private FragmentModule fragmentModule;

    private SdkDatabaseModule guestUserMigrationModule;

    private PaymentProfileCountryModule paymentInfoStorageFragmentModule;

    private PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule;

    public Builder applicationComponent(AppComponent applicationComponent) {
      // The check throws NullPointerException here, so a null AppComponent is caught when it is
      // set, not at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder authenticationModule(CommonSignInModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    /**
     * FragmentModule and AppComponent are mandatory, and checkBuilderRequirement throws
     * IllegalStateException if either was never set. The other four modules fall back to new
     * instances built with their no-argument constructors.
     */
    public FragmentInjector build() {
      // FragmentModule is checked before any default is filled in. If it is missing, build()
      // throws before the optional builder fields change.
      Preconditions.checkBuilderRequirement(this.fragmentModule, FragmentModule.class);
      // Defaults are written back into the builder fields, so a second build() on the same builder
      // reuses these module instances.
      if(this.authenticationModule == null) {
        this.authenticationModule = new CommonSignInModule();
         }
      if(this.guestUserMigrationModule == null) {
        this.guestUserMigrationModule = new SdkDatabaseModule();
         }
      if(this.paymentMatchCountryInteractorFragmentModule == null) {
        this.paymentMatchCountryInteractorFragmentModule = new PaymentProfileMatchModule();
         }
      if(this.paymentInfoStorageFragmentModule == null) {
        this.paymentInfoStorageFragmentModule = new PaymentProfileCountryModule();
         }
      // AppComponent is checked only after the defaults. If it is missing, the default modules
      // created above stay in the builder.
      Preconditions.checkBuilderRequirement(this.applicationComponent, AppComponent.class);
      // Every build() returns a new component with fresh DoubleCheck providers. None of their
      // cached objects carry over from a component built earlier, even when the modules are
      // reused.
      return new AuthenticationFragmentComponent(fragmentModule, authenticationModule, guestUserMigrationModule, paymentMatchCountryInteractorFragmentModule, paymentInfoStorageFragmentModule, applicationComponent);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Setting this is required; build() refuses to proceed without it.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder guestUserMigrationModule(SdkDatabaseModule guestUserMigrationModule) {
      this.guestUserMigrationModule = Preconditions.checkNotNull(guestUserMigrationModule);
      return this;
    }

    public Builder paymentInfoStorageFragmentModule(PaymentProfileCountryModule paymentInfoStorageFragmentModule) {
      this.paymentInfoStorageFragmentModule = Preconditions.checkNotNull(paymentInfoStorageFragmentModule);
      return this;
    }

    public Builder paymentMatchCountryInteractorFragmentModule(PaymentProfileMatchModule paymentMatchCountryInteractorFragmentModule) {
      this.paymentMatchCountryInteractorFragmentModule = Preconditions.checkNotNull(paymentMatchCountryInteractorFragmentModule);
      return this;
    }

    /**
     * Private so that builder() is the only way to obtain one.
     */
    private Builder() {
    }
  }
}
