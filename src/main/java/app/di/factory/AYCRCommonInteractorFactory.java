/*
 * Supplies an AycrCommonInteractor by handing the module a UserManagerRepository, a
 * ConnectivityRepository and an IssueDownloadManager. The instance path (create, then get()) and
 * direct callers both end in the static provideAYCRCommonInteractor, which calls the module method
 * of the same name. The factory holds no built interactor, so each get() asks the module again.
 */
package app.di.factory;

import app.domain.interactor.AycrCommonInteractor;
import app.domain.interactor.IssueDownloadManager;
import app.user.repository.UserManagerRepository;

import com.calnovo.sdk.domain.repository.ConnectivityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AycrCommonInteractor through MyLibraryModule2; the three providers are stored untouched
 * until get().
 */
public final class AYCRCommonInteractorFactory implements Factory<AycrCommonInteractor> {
  private final MyLibraryModule2 module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ConnectivityRepository> connectivityRepositoryProvider;

  private final Provider<IssueDownloadManager> calnovoSdkInteractorProvider;

  public AYCRCommonInteractorFactory(MyLibraryModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.connectivityRepositoryProvider = connectivityRepositoryProvider;
    this.calnovoSdkInteractorProvider = calnovoSdkInteractorProvider;
  }

  @Override
  public AycrCommonInteractor get() {
    // Arguments are evaluated left to right, so the three providers are resolved in that order
    // before the module runs. If one of them throws, the later providers and the module are never
    // reached.
    return provideAYCRCommonInteractor(module, userManagerRepositoryProvider.get(), connectivityRepositoryProvider.get(), calnovoSdkInteractorProvider.get());
  }

  public static AYCRCommonInteractorFactory create(MyLibraryModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ConnectivityRepository> connectivityRepositoryProvider,
      Provider<IssueDownloadManager> calnovoSdkInteractorProvider) {
    return new AYCRCommonInteractorFactory(module, userManagerRepositoryProvider, connectivityRepositoryProvider, calnovoSdkInteractorProvider);
  }

  public static AycrCommonInteractor provideAYCRCommonInteractor(MyLibraryModule2 instance,
      UserManagerRepository userManagerRepository, ConnectivityRepository connectivityRepository,
      IssueDownloadManager calnovoSdkInteractor) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never hands back a null interactor.
    return Preconditions.checkNotNull(instance.provideAYCRCommonInteractor(userManagerRepository, connectivityRepository, calnovoSdkInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
