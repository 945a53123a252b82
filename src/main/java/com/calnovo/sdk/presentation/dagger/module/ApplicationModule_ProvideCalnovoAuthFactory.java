/*
 * Builds CalnovoProAuth by pulling one value from each of seven providers and passing them to the
 * module's provideCalnovoAuth. Each get() resolves all providers afresh and keeps nothing, so any
 * reuse the caller sees comes from the providers or the module. create() and the static
 * provideCalnovoAuth share the constructor's parameter order. The static method skips the
 * providers for callers that already hold the resolved values.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProAuth;
import com.calnovo.sdk.data.webservice.OauthApi;
import com.calnovo.sdk.data.webservice.TokenManager;
import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

/**
 * CalnovoProAuth is the widest binding here, with seven dependencies. Two of them, TokenManager and
 * OauthApi, sit on the TokenRepository and UserRepository chain, so building it resolves most of
 * the graph.
 */
public final class ApplicationModule_ProvideCalnovoAuthFactory implements Factory<CalnovoProAuth> {
  /**
   * The module whose provideCalnovoAuth does the actual construction; it is set once and never
   * replaced.
   */
  private final ApplicationModule module;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<OauthApi> oauthApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * The seven parameters keep one order in the constructor, in create() and in provideCalnovoAuth.
   * Every type differs, so a reordering breaks compilation instead of mixing up arguments. Null
   * providers are not checked here and only fail on get().
   */
  public ApplicationModule_ProvideCalnovoAuthFactory(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider, Provider<OauthApi> oauthApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.tokenManagerProvider = tokenManagerProvider;
    this.oauthApiProvider = oauthApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Worked trace, if the providers are the plain factories in this package: TokenManager is built
   * once directly and once more inside OauthApi, since OauthApi needs RetrofitAdapter, which needs
   * a TokenManager again. provideUserRepository therefore runs three times: once under each
   * TokenManager chain and once directly.
   */
  @Override
  public CalnovoProAuth get() {
    // Arguments are evaluated left to right, so tokenManagerProvider.get() runs first and
    // coroutineDispatchersProvider.get() last; if any provider throws, the later ones are never
    // called and no CalnovoProAuth is built.
    return Preconditions.checkNotNull(
        module.provideCalnovoAuth(
            tokenManagerProvider.get(),
            oauthApiProvider.get(),
            userRepositoryProvider.get(),
            downloadServiceInteractorProvider.get(),
            calnovoAnalyticsRepositoryProvider.get(),
            bookmarkInteractorProvider.get(),
            coroutineDispatchersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards its arguments to the constructor; nothing is resolved until get() is called.
   */
  public static ApplicationModule_ProvideCalnovoAuthFactory create(ApplicationModule module,
      Provider<TokenManager> tokenManagerProvider, Provider<OauthApi> oauthApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new ApplicationModule_ProvideCalnovoAuthFactory(module, tokenManagerProvider, oauthApiProvider, userRepositoryProvider, downloadServiceInteractorProvider, calnovoAnalyticsRepositoryProvider, bookmarkInteractorProvider, coroutineDispatchersProvider);
  }

  /**
   * Mirrors get() for callers that already hold the seven values, so no provider is touched; the
   * module is called once per invocation and its result passes the same null check.
   */
  public static CalnovoProAuth provideCalnovoAuth(ApplicationModule instance, TokenManager tokenManager,
      OauthApi oauthApi, UserRepository userRepository,
      DownloadServiceInteractor downloadServiceInteractor,
      AnalyticsRepository calnovoAnalyticsRepository, BookmarkInteractor bookmarkInteractor,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(
        instance.provideCalnovoAuth(tokenManager, oauthApi, userRepository, downloadServiceInteractor, calnovoAnalyticsRepository, bookmarkInteractor, coroutineDispatchers), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
