/*
 * Wires five dependencies into SubscriptionDialogModule to obtain a CydenexInteractor; one of
 * them, a CountryCurrencyInteractor, is itself a bound object. Values flow from the stored
 * providers through get() into the static helper, and from there into the module, whose result is
 * null-checked before it is returned. Nothing is cached here, so every get() call resolves all
 * five providers again and asks the module anew.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.domain.interactor.CountryCurrencyInteractor;
import app.data.dao.LibraryIssueDao;
import app.entitlement.repository.CatalogApi;
import app.cydenex.entitlements.CydenexInteractor;
import app.user.repository.UserManagerRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that builds a CydenexInteractor by resolving five providers and passing them to
 * the module's provides method.
 */
public final class CydenexInteractorFactory2 implements Factory<CydenexInteractor> {
  /**
   * The module's providesCydenexInteractor does the actual construction; this factory only gathers
   * its arguments.
   */
  private final SubscriptionDialogModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() runs.
   */
  public CydenexInteractorFactory2(SubscriptionDialogModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.newsstandsApiRepositoryProvider = newsstandsApiRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.newsstandsDatabaseRepositoryProvider = newsstandsDatabaseRepositoryProvider;
    this.countryCurrencyInteractorProvider = countryCurrencyInteractorProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  @Override
  public CydenexInteractor get() {
    // Provider values are fetched in the helper's parameter order: CatalogApi,
    // ConfigurationRepository, LibraryIssueDao, CountryCurrencyInteractor, then
    // UserManagerRepository. A provider that throws stops the sequence before the module is
    // called.
    return providesCydenexInteractor(module, newsstandsApiRepositoryProvider.get(), configurationRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), userManagerRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor. It returns a new factory on every call, with the providers
   * stored but not yet resolved.
   */
  public static CydenexInteractorFactory2 create(SubscriptionDialogModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new CydenexInteractorFactory2(module, newsstandsApiRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, countryCurrencyInteractorProvider, userManagerRepositoryProvider);
  }

  public static CydenexInteractor providesCydenexInteractor(SubscriptionDialogModule module,
      CatalogApi newsstandsApiRepository, ConfigurationRepository configurationRepository,
      LibraryIssueDao newsstandsDatabaseRepository,
      CountryCurrencyInteractor countryCurrencyInteractor,
      UserManagerRepository userManagerRepository) {
    // A null return from the module becomes a NullPointerException carrying the message below, so
    // callers of this helper never receive null.
    return Preconditions.checkNotNull(module.providesCydenexInteractor(newsstandsApiRepository, configurationRepository, newsstandsDatabaseRepository, countryCurrencyInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
