/*
 * Supplies a CydenexInteractor by gathering a CatalogApi, a ConfigurationRepository, a
 * LibraryIssueDao, a CountryCurrencyInteractor and a UserManagerRepository from their providers
 * and passing them to HomeModule.providesCydenexInteractor. Building the factory through create or
 * the constructor only records the module and the providers, and all dependencies are resolved
 * later inside get(). The static providesCydenexInteractor can also be called directly with
 * ready-made instances, which skips the providers but keeps the same null check.
 */
package app.di.factory;

import app.config.model.ConfigurationRepository;
import app.data.dao.LibraryIssueDao;
import app.domain.interactor.CountryCurrencyInteractor;
import app.entitlement.repository.CatalogApi;
import app.cydenex.entitlements.CydenexInteractor;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a CydenexInteractor from five dependencies; the constructor's parameter order must
 * match the order the module method expects.
 */
public final class CydenexInteractorFactory3 implements Factory<CydenexInteractor> {
  private final HomeModule module;

  private final Provider<CatalogApi> newsstandsApiRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Supplies the LibraryIssueDao that the module method receives as its third argument.
   */
  private final Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider;

  private final Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public CydenexInteractorFactory3(HomeModule module,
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

  public static CydenexInteractorFactory3 create(HomeModule module,
      Provider<CatalogApi> newsstandsApiRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LibraryIssueDao> newsstandsDatabaseRepositoryProvider,
      Provider<CountryCurrencyInteractor> countryCurrencyInteractorProvider,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    // Each of the five providers has a distinct Provider type, and generic types don't convert
    // into one another, so putting two of them in the wrong order here fails to compile.
    return new CydenexInteractorFactory3(module, newsstandsApiRepositoryProvider, configurationRepositoryProvider, newsstandsDatabaseRepositoryProvider, countryCurrencyInteractorProvider, userManagerRepositoryProvider);
  }

  public static CydenexInteractor providesCydenexInteractor(
      HomeModule instance, CatalogApi newsstandsApiRepository,
      ConfigurationRepository configurationRepository,
      LibraryIssueDao newsstandsDatabaseRepository,
      CountryCurrencyInteractor countryCurrencyInteractor,
      UserManagerRepository userManagerRepository) {
    // A null from the module method becomes a NullPointerException with the message shown, so the
    // non-null rule also holds when this method is called directly.
    return Preconditions.checkNotNull(instance.providesCydenexInteractor(newsstandsApiRepository, configurationRepository, newsstandsDatabaseRepository, countryCurrencyInteractor, userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexInteractor get() {
    // Each call fetches all five dependencies again, left to right, and asks the module for the
    // result; whether those dependencies are shared instances depends on how each provider is
    // bound.
    return providesCydenexInteractor(module, newsstandsApiRepositoryProvider.get(), configurationRepositoryProvider.get(), newsstandsDatabaseRepositoryProvider.get(), countryCurrencyInteractorProvider.get(), userManagerRepositoryProvider.get());
  }
}
