/*
 * Builds an ApplicationInteractor by taking one value from each of ten providers and handing them,
 * with the stored ApplicationModule2, to that module's provider method. The constructor and create
 * only store the providers. No provider is asked for a value until get runs, and each get asks
 * every provider again, so whether instances are reused depends on how those providers are bound.
 * The static provide method is the one place that calls the module and rejects a null result, so
 * get and any direct caller share that check.
 */
package app.di;

import app.analytics.provider.AnalyticsProvider;
import app.analytics2.UserTracker;
import app.config.model.ConfigurationRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.ArchiveSyncer;
import app.init.Initializer;
import app.initialization.interactor.ApplicationInteractor;
import app.initialization.repository.ReaderInitializationRepository;
import app.library.sync.LibrarySyncManager;
import app.session.SessionTracker;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationInteractorFactory implements Factory<ApplicationInteractor> {
  /**
   * Module instance used as the receiver of the provide call; it is held directly rather than
   * through a Provider, so every get goes to this same module object.
   */
  private final ApplicationModule2 module;

  private final Provider<ReaderInitializationRepository> calnovoReaderInitializationRepositoryProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  private final Provider<ArchiveSyncer> archiveInteractorProvider;

  private final Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider;

  /**
   * Supplies the SessionTracker argument. This field and the next three are named unlike the types
   * they hold, so go by the Provider type and the argument position when rewiring them.
   */
  private final Provider<SessionTracker> localyticsRepositoryProvider;

  private final Provider<AnalyticsProvider> firebaseRepositoryProvider;

  private final Provider<Initializer> branchIoRepositoryProvider;

  private final Provider<UserTracker> errorRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * Stores each argument as given without a null check. A null provider fails only when get first
   * calls it, as a NullPointerException.
   */
  public ApplicationInteractorFactory(ApplicationModule2 module,
      Provider<ReaderInitializationRepository> calnovoReaderInitializationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider,
      Provider<AnalyticsProvider> firebaseRepositoryProvider,
      Provider<Initializer> branchIoRepositoryProvider,
      Provider<UserTracker> errorRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.calnovoReaderInitializationRepositoryProvider = calnovoReaderInitializationRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
    this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
    this.localyticsRepositoryProvider = localyticsRepositoryProvider;
    this.firebaseRepositoryProvider = firebaseRepositoryProvider;
    this.branchIoRepositoryProvider = branchIoRepositoryProvider;
    this.errorRepositoryProvider = errorRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public ApplicationInteractor get() {
    // Java evaluates these arguments left to right, so the providers are called in parameter
    // order. If one throws, the providers after it are never called and no interactor is built.
    return provideApplicationInteractor$app_release(module, calnovoReaderInitializationRepositoryProvider.get(), userManagerRepositoryProvider.get(), archiveInteractorProvider.get(), syncLibraryServiceRepositoryProvider.get(), localyticsRepositoryProvider.get(), firebaseRepositoryProvider.get(), branchIoRepositoryProvider.get(), errorRepositoryProvider.get(), configurationRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor.
   */
  public static ApplicationInteractorFactory create(ApplicationModule2 module,
      Provider<ReaderInitializationRepository> calnovoReaderInitializationRepositoryProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ArchiveSyncer> archiveInteractorProvider,
      Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider,
      Provider<SessionTracker> localyticsRepositoryProvider,
      Provider<AnalyticsProvider> firebaseRepositoryProvider,
      Provider<Initializer> branchIoRepositoryProvider,
      Provider<UserTracker> errorRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ApplicationInteractorFactory(module, calnovoReaderInitializationRepositoryProvider, userManagerRepositoryProvider, archiveInteractorProvider, syncLibraryServiceRepositoryProvider, localyticsRepositoryProvider, firebaseRepositoryProvider, branchIoRepositoryProvider, errorRepositoryProvider, configurationRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Can be called with ready-made instances instead of providers. The arguments reach the module
   * method in the same order as they are listed here.
   */
  public static ApplicationInteractor provideApplicationInteractor$app_release(
      ApplicationModule2 instance,
      ReaderInitializationRepository calnovoReaderInitializationRepository,
      UserManagerRepository userManagerRepository,
      ArchiveSyncer archiveInteractor, LibrarySyncManager syncLibraryServiceRepository,
      SessionTracker localyticsRepository,
      AnalyticsProvider firebaseRepository, Initializer branchIoRepository,
      UserTracker errorRepository, ConfigurationRepository configurationRepository,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // checkNotNull passes a non-null result through unchanged. A null from the module becomes a
    // NullPointerException carrying this message instead of being handed to the caller.
    return Preconditions.checkNotNull(instance.provideApplicationInteractor$app_release(calnovoReaderInitializationRepository, userManagerRepository, archiveInteractor, syncLibraryServiceRepository, localyticsRepository, firebaseRepository, branchIoRepository, errorRepository, configurationRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
