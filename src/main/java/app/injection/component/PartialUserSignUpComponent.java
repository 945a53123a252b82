/*
 * Wires the partial sign-up fragment to its presenter. The identity verification interactor is
 * built from the catalog and user APIs and then cached. The presenter, also cached, combines that
 * interactor with the user manager, analytics, auth config and dispatchers, which are fetched from
 * the AppComponent on each request. The builder needs the sign-up module and the AppComponent. A
 * FragmentModule may also be passed, but it is only null-checked and otherwise ignored.
 */
package app.injection.component;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.auth.partialsignup.InjectedPresenterMembersInjector;
import app.auth.partialsignup.PartialSignUpFragment;
import app.auth.partialsignup.PartialSignUpPresenter;
import app.di.factory.FragmentModule;
import app.di.factory.PartialSignUpInteractorFactory;
import app.di.factory.PartialSignUpModule;
import app.di.factory.PartialSignUpPresenterFactory;
import app.domain.interactor.AuthConfig;
import app.domain.interactor.IdentityVerificationInteractor;
import app.entitlement.repository.CatalogApi;
import app.entitlement.repository.UserApi;
import app.user.repository.UserManagerRepository;
import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

/**
 * Exposed through the ContentGroupComponent interface. The catalog and user API provider fields
 * are declared last but must be assigned first in initialize.
 */
public final class PartialUserSignUpComponent implements ContentGroupComponent {
  private Provider<IdentityVerificationInteractor> providePartialSignUpInteractorProvider;

  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<AuthConfig> authenticationConfigurationInteractorProvider;

  private Provider<CalnovoCoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<PartialSignUpPresenter> providePartialSignUpPresenterProvider;

  private Provider<CatalogApi> newsstandsBackendRepositoryProvider;

  private Provider<UserApi> authenticationBackendRepositoryProvider;

  private PartialUserSignUpComponent(PartialSignUpModule partialUserSignUpModule,
      AppComponent appComponent) {

    initialize(partialUserSignUpModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PartialSignUpModule partialUserSignUpModule,
      final AppComponent appComponent) {
    // These two are assigned before the interactor because its factory keeps the provider
    // references it receives; swapping the order would hand it nulls.
    this.newsstandsBackendRepositoryProvider = new NewsstandsBackendRepositoryProvider(appComponent);
    this.authenticationBackendRepositoryProvider = new AuthenticationBackendRepositoryProvider(appComponent);
    // Cached, so one interactor is built per component instance, and only once the presenter is
    // first requested.
    this.providePartialSignUpInteractorProvider = DoubleCheck.provider(PartialSignUpInteractorFactory.create(partialUserSignUpModule, newsstandsBackendRepositoryProvider, authenticationBackendRepositoryProvider));
    this.userManagerRepositoryProvider = new UserManagerRepositoryProvider(appComponent);
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsRepositoryProvider(appComponent);
    this.authenticationConfigurationInteractorProvider = new AuthenticationConfigurationInteractorProvider(appComponent);
    this.provideCoroutineDispatchersProvider = new CoroutineDispatchersProvider(appComponent);
    // The presenter draws on five providers, one cached and four delegating to the AppComponent;
    // its own cache makes every injected fragment on this component share it.
    this.providePartialSignUpPresenterProvider = DoubleCheck.provider(PartialSignUpPresenterFactory.create(partialUserSignUpModule, providePartialSignUpInteractorProvider, userManagerRepositoryProvider, calnovoAnalyticsRepositoryProvider, authenticationConfigurationInteractorProvider, provideCoroutineDispatchersProvider));
  }

  private PartialSignUpFragment injectPartialUserSignUpFragment(
      PartialSignUpFragment instance) {
    // This get triggers the build chain on first use: presenter, interactor, then both APIs;
    // afterwards it returns the cached presenter.
    InjectedPresenterMembersInjector.injectInjectedPresenter(instance, providePartialSignUpPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(PartialSignUpFragment partialUserSignUpFragment) {
    injectPartialUserSignUpFragment(partialUserSignUpFragment);
  }

  public static final class Builder {
    private PartialSignUpModule partialUserSignUpModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Null-checks the argument and discards it, so a missing FragmentModule never blocks build.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      checkNotNull(fragmentModule);
      return this;
    }

    public Builder partialUserSignUpModule(PartialSignUpModule partialUserSignUpModule) {
      this.partialUserSignUpModule = checkNotNull(partialUserSignUpModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the sign-up module or application component was never set,
     * checked in that order.
     */
    public ContentGroupComponent build() {
      checkBuilderRequirement(partialUserSignUpModule, PartialSignUpModule.class);
      checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new PartialUserSignUpComponent(partialUserSignUpModule, applicationComponent);
    }
  }

  /**
   * Each get calls the AppComponent again and turns a null into a NullPointerException with the
   * shown message; no caching happens here.
   */
  private static class NewsstandsBackendRepositoryProvider implements Provider<CatalogApi> {
    private final AppComponent applicationComponent;

    NewsstandsBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CatalogApi get() {
      return checkNotNull(applicationComponent.newsstandsBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AuthenticationBackendRepositoryProvider implements Provider<UserApi> {
    private final AppComponent applicationComponent;

    AuthenticationBackendRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserApi get() {
      return checkNotNull(applicationComponent.authenticationBackendRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passes through to authenticationConfigurationInteractor on the AppComponent each time, with
   * the same null check as the other adapters.
   */
  private static class AuthenticationConfigurationInteractorProvider implements Provider<AuthConfig> {
    private final AppComponent applicationComponent;

    AuthenticationConfigurationInteractorProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AuthConfig get() {
      return checkNotNull(applicationComponent.authenticationConfigurationInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CoroutineDispatchersProvider implements Provider<CalnovoCoroutineDispatchers> {
    private final AppComponent applicationComponent;

    CoroutineDispatchersProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CalnovoCoroutineDispatchers get() {
      return checkNotNull(applicationComponent.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
