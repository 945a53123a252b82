/*
 * Supplies a DownloaderInteractor by combining a DatabaseRepository and a DownloaderEngine through
 * ApplicationModule.provideDownloaderInteractor. get() fetches the repository before the engine,
 * then the static method calls the module and rejects null.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.download.DownloaderEngine;
import com.calnovo.sdk.domain.interactor.DownloaderInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDownloaderInteractorFactory implements Factory<DownloaderInteractor> {
  private final ApplicationModule module;

  private final Provider<DatabaseRepository> repositoryProvider;

  /**
   * Provider of the DownloaderEngine passed as the module's second argument; it is read once per
   * get().
   */
  private final Provider<DownloaderEngine> engineProvider;

  public ApplicationModule_ProvideDownloaderInteractorFactory(ApplicationModule module,
      Provider<DatabaseRepository> repositoryProvider, Provider<DownloaderEngine> engineProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public DownloaderInteractor get() {
    return provideDownloaderInteractor(module, repositoryProvider.get(), engineProvider.get());
  }

  public static ApplicationModule_ProvideDownloaderInteractorFactory create(
      ApplicationModule module, Provider<DatabaseRepository> repositoryProvider,
      Provider<DownloaderEngine> engineProvider) {
    return new ApplicationModule_ProvideDownloaderInteractorFactory(module, repositoryProvider, engineProvider);
  }

  public static DownloaderInteractor provideDownloaderInteractor(ApplicationModule instance,
      DatabaseRepository repository, DownloaderEngine engine) {
    // A null from the module surfaces here as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDownloaderInteractor(repository, engine), "Cannot return null from a non-@Nullable @Provides method");
  }
}
