/*
 * Produces a SignInHandler by collecting six dependencies, among them a sign-in type string, and
 * passing them to SignInTypeModule.provideFHSignInInteractor. The string arrives through a
 * Provider<String> like the other dependencies, so its value is read each time get() runs instead
 * of being fixed when the factory is built. get() resolves the providers in the order the fields
 * are declared and forwards them to the static provide method. That method rejects a null result
 * with a NullPointerException.
 */
package app.di.factory;

import e.i.d.i.config.resources.ResourcesRepository;
import app.domain.interactor.SignInHandler;
import app.entitlement.repository.UserApi;
import app.interactor.auth.SignInDecorator;
import e.i.b.d.a.identifier.PassThroughIdFormatter;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FhSignInInteractorFactory implements Factory<SignInHandler> {
  /**
   * Receiver of provideFHSignInInteractor on every get(); kept unchanged for the factory's
   * lifetime.
   */
  private final SignInTypeModule module;

  private final Provider<UserApi> authenticationRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Supplies the SignInDecorator passed third to the module; it is resolved on each get() together
   * with the other providers.
   */
  private final Provider<SignInDecorator> commonSignInInteractorProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  private final Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider;

  /**
   * Whatever this provider returns, including null or an empty string, reaches the module
   * unchanged, because the checkNotNull below guards only the module's return value.
   */
  private final Provider<String> signInTypeProvider;

  public FhSignInInteractorFactory(SignInTypeModule module,
      Provider<UserApi> authenticationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider,
      Provider<String> signInTypeProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.commonSignInInteractorProvider = commonSignInInteractorProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.fhRemoteIdFormatterProvider = fhRemoteIdFormatterProvider;
    this.signInTypeProvider = signInTypeProvider;
  }

  public static FhSignInInteractorFactory create(SignInTypeModule module,
      Provider<UserApi> authenticationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<SignInDecorator> commonSignInInteractorProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<PassThroughIdFormatter> fhRemoteIdFormatterProvider,
      Provider<String> signInTypeProvider) {
    // Plain alternative to the constructor; the argument order here must match the constructor's,
    // because every parameter is a Provider and a swapped pair of same-typed arguments would go
    // unnoticed.
    return new FhSignInInteractorFactory(module, authenticationRepositoryProvider, userManagerRepositoryProvider, commonSignInInteractorProvider, resourcesRepositoryProvider, fhRemoteIdFormatterProvider, signInTypeProvider);
  }

  public static SignInHandler provideFHSignInInteractor(SignInTypeModule instance,
      UserApi authenticationRepository, UserManagerRepository userManagerRepository,
      SignInDecorator commonSignInInteractor, ResourcesRepository resourcesRepository,
      PassThroughIdFormatter fhRemoteIdFormatter, String signInType) {
    // Throws NullPointerException with the message below if the module returns null, so callers of
    // get() never see a null handler.
    return Preconditions.checkNotNull(instance.provideFHSignInInteractor(authenticationRepository, userManagerRepository, commonSignInInteractor, resourcesRepository, fhRemoteIdFormatter, signInType), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInHandler get() {
    // The seven arguments are evaluated left to right, so the sign-in type string is read last; if
    // an earlier provider throws, it is never read and the module is not called.
    return provideFHSignInInteractor(module, authenticationRepositoryProvider.get(), userManagerRepositoryProvider.get(), commonSignInInteractorProvider.get(), resourcesRepositoryProvider.get(), fhRemoteIdFormatterProvider.get(), signInTypeProvider.get());
  }
}
