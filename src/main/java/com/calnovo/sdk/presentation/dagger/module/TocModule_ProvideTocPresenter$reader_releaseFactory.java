/*
 * Builds the table-of-contents presenter, exposed as TocContract.ViewActions, for injection. get()
 * gathers the view, the table-of-contents interactor, a presentation-layer TocMapper and the
 * coroutine dispatchers. It then asks TocModule for the presenter through the static provide
 * method, which rejects null. It is the top of the table-of-contents chain: its interactor input
 * has the type the interactor factory builds, and its view input has the type the view factory
 * supplies.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.TocInteractor;
import com.calnovo.sdk.presentation.reader.view.TocContract;
import com.calnovo.sdk.presentation.reader.view.custom.toc.mapper.TocMapper;

import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideTocPresenter$reader_releaseFactory implements Factory<TocContract.ViewActions> {
  private final TocModule module;

  /**
   * Resolved from a provider of TocContract.View, the type that TocModule's view factory supplies.
   */
  private final Provider<TocContract.View> contractProvider;

  private final Provider<TocInteractor> tocInteractorProvider;

  /**
   * This is the presentation-side TocMapper from the toc view package, distinct from the database
   * TocMapper used by the interactor factory.
   */
  private final Provider<TocMapper> tocMapperProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public TocModule_ProvideTocPresenter$reader_releaseFactory(TocModule module,
      Provider<TocContract.View> contractProvider,
      Provider<TocInteractor> tocInteractorProvider,
      Provider<TocMapper> tocMapperProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.tocInteractorProvider = tocInteractorProvider;
    this.tocMapperProvider = tocMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public TocContract.ViewActions get()  {
    return provideTocPresenter$reader_release(module, contractProvider.get(), tocInteractorProvider.get(), tocMapperProvider.get(), coroutineDispatchersProvider.get());
  }

  public static TocModule_ProvideTocPresenter$reader_releaseFactory create(TocModule module,
      Provider<TocContract.View> contractProvider,
      Provider<TocInteractor> tocInteractorProvider,
      Provider<TocMapper> tocMapperProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new TocModule_ProvideTocPresenter$reader_releaseFactory(module, contractProvider, tocInteractorProvider, tocMapperProvider, coroutineDispatchersProvider);
  }

  public static TocContract.ViewActions provideTocPresenter$reader_release(TocModule instance,
      TocContract.View contract, TocInteractor tocInteractor, TocMapper tocMapper,
      CalnovoCoroutineDispatchers coroutineDispatchers)  {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideTocPresenter$app_release(contract, tocInteractor, tocMapper, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
