/*
 * Builds the GuestMergeView that AuthenticationPresenterModule binds. The constructor only stores
 * the module and five providers. get() pulls one value from each provider and hands them to the
 * static proxy, which calls the module's provideAuthenticationPresenter and rejects a null result.
 * The static create() and the proxy let a caller build the factory, or call the module directly,
 * without naming the constructor.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.GuestEntitlementsInteractor;
import app.navigation.AppNavigator;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.GuestMergeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthenticationPresenterFactory implements Factory<GuestMergeView> {
  private final AuthenticationPresenterModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * No argument is checked for null here, so a null provider shows up only as a
   * NullPointerException when get() dereferences it.
   */
  public AuthenticationPresenterFactory(AuthenticationPresenterModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.guestUserMigrationInteractorProvider = guestUserMigrationInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static AuthenticationPresenterFactory create(AuthenticationPresenterModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<GuestEntitlementsInteractor> guestUserMigrationInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new AuthenticationPresenterFactory(module, configurationRepositoryProvider, navigatorProvider, guestUserMigrationInteractorProvider, userManagerRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Proxies {@link AuthenticationPresenterModule#provideAuthenticationPresenter}.
   */
  public static GuestMergeView provideAuthenticationPresenter(AuthenticationPresenterModule instance,
      ConfigurationRepository configurationRepository, AppNavigator navigator,
      GuestEntitlementsInteractor guestUserMigrationInteractor,
      UserManagerRepository userManagerRepository, CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The five dependencies reach the module in the same order as this method's parameters, and
    // that order has to match the module method's signature.
    GuestMergeView provided = instance.provideAuthenticationPresenter(configurationRepository, navigator, guestUserMigrationInteractor, userManagerRepository, coroutineDispatchers);
    // A null from the module becomes a NullPointerException carrying this message, so a null
    // presenter is never handed to the caller.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GuestMergeView get() {
    // Java evaluates these arguments left to right, so the providers are queried in this order:
    // configuration, navigator, guest entitlements, user manager, then dispatchers. If one of them
    // throws, the later ones are never called. Every get() calls each provider and the module
    // again.
    return provideAuthenticationPresenter(module, configurationRepositoryProvider.get(), navigatorProvider.get(), guestUserMigrationInteractorProvider.get(), userManagerRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }
}
