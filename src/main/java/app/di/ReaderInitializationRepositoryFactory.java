/*
 * Produces a ReaderInitializationRepository, the type the interactor factory takes as its first
 * dependency. On each get it pulls six values from its providers: the user manager, reader
 * settings, configuration, resources, sharing and a FirebaseNaturalLanguage instance. It passes
 * them, with the stored module, to that module's provider method. Nothing is resolved at
 * construction, and every get asks each provider again. The static helper turns a null result from
 * the module into an exception, and both get and direct callers go through it.
 */
package app.di;

import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.initialization.repository.ReaderInitializationRepository;
import app.reader.settings.ReaderSettings;
import app.share.links.ShareProvider;
import app.user.repository.UserManagerRepository;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderInitializationRepositoryFactory implements Factory<ReaderInitializationRepository> {
  private final ApplicationModule2 module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Holds a ReaderSettings provider under a name that differs from its type; it fills the module
   * method's second argument.
   */
  private final Provider<ReaderSettings> readerConfigurationRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Holds a ShareProvider provider; its value fills the module method's fifth argument.
   */
  private final Provider<ShareProvider> sharingRepositoryProvider;

  private final Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider;

  /**
   * Stores each provider as given. A null one surfaces only as a NullPointerException at the first
   * get.
   */
  public ReaderInitializationRepositoryFactory(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ReaderSettings> readerConfigurationRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ShareProvider> sharingRepositoryProvider,
      Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.readerConfigurationRepositoryProvider = readerConfigurationRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.sharingRepositoryProvider = sharingRepositoryProvider;
    this.firebaseNaturalLanguageProvider = firebaseNaturalLanguageProvider;
  }

  @Override
  public ReaderInitializationRepository get() {
    // The providers are called left to right in argument order. An exception from any of them
    // stops the later calls and the module method is never reached.
    return provideCalnovoReaderInitializationRepository$app_release(module, userManagerRepositoryProvider.get(), readerConfigurationRepositoryProvider.get(), configurationRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharingRepositoryProvider.get(), firebaseNaturalLanguageProvider.get());
  }

  public static ReaderInitializationRepositoryFactory create(ApplicationModule2 module,
      Provider<UserManagerRepository> userManagerRepositoryProvider,
      Provider<ReaderSettings> readerConfigurationRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider,
      Provider<ShareProvider> sharingRepositoryProvider,
      Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    return new ReaderInitializationRepositoryFactory(module, userManagerRepositoryProvider, readerConfigurationRepositoryProvider, configurationRepositoryProvider, resourcesRepositoryProvider, sharingRepositoryProvider, firebaseNaturalLanguageProvider);
  }

  /**
   * Static path that also accepts hand-built arguments. It forwards them in the same order to the
   * module method of the same name.
   */
  public static ReaderInitializationRepository provideCalnovoReaderInitializationRepository$app_release(
      ApplicationModule2 instance,
      UserManagerRepository userManagerRepository,
      ReaderSettings readerConfigurationRepository,
      ConfigurationRepository configurationRepository,
      ResourcesRepository resourcesRepository, ShareProvider sharingRepository,
      FirebaseNaturalLanguage firebaseNaturalLanguage) {
    // A null from the module becomes a NullPointerException with this message; a non-null result
    // is returned as is.
    return Preconditions.checkNotNull(instance.provideCalnovoReaderInitializationRepository$app_release(userManagerRepository, readerConfigurationRepository, configurationRepository, resourcesRepository, sharingRepository, firebaseNaturalLanguage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
