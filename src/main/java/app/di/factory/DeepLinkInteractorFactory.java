/*
 * Supplies a DeepLinkNavigator by passing a UserManagerRepository and an ErrorReporter, read from
 * their providers when get() runs, to DeepLinkModule. The static provide method does the module
 * call and the null check. Code that already holds both dependencies can call it directly without
 * the providers.
 */
package app.di.factory;

import app.domain.interactor.ErrorReporter;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.deeplink.DeepLinkNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeepLinkInteractorFactory implements Factory<DeepLinkNavigator> {
  private final DeepLinkModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ErrorReporter> errorLogRepositoryProvider;

  public DeepLinkInteractorFactory(DeepLinkModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.errorLogRepositoryProvider = errorLogRepositoryProvider;
  }

  @Override
  public DeepLinkNavigator get() {
    // Providers are resolved left to right, user manager first. If either lookup throws, the
    // module is never called.
    return provideDeepLinkInteractor$app_release(module, userManagerRepositoryProvider.get(), errorLogRepositoryProvider.get());
  }

  public static DeepLinkInteractorFactory create(DeepLinkModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ErrorReporter> errorLogRepositoryProvider) {
    return new DeepLinkInteractorFactory(module, userManagerRepositoryProvider, errorLogRepositoryProvider);
  }

  public static DeepLinkNavigator provideDeepLinkInteractor$app_release(
      DeepLinkModule instance, UserManagerRepository userManagerRepository,
      ErrorReporter errorReporter) {
    // A null navigator from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDeepLinkInteractor$app_release(userManagerRepository, errorReporter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
