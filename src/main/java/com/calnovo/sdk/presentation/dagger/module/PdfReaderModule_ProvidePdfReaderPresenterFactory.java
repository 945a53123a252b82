/*
 * Produces the PDF reader's PdfReaderContract.ViewActions from PdfReaderModule. Nine collaborators
 * arrive as providers: the view, the PDF, bookmark and customization interactors, the navigator,
 * the CalnovoProEngine, the user repository, analytics and the coroutine dispatchers. get()
 * resolves each one and hands them to the static providePdfReaderPresenter. That method asks the
 * module for the ViewActions and rejects a null result, so the presenter receives whatever
 * PdfReaderContract.View the graph binds to contractProvider.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PdfReaderModule_ProvidePdfReaderPresenterFactory implements Factory<PdfReaderContract.ViewActions> {
  private final PdfReaderModule module;
  private final Provider<PdfReaderContract.View> contractProvider;
  private final Provider<PdfReaderInteractor> interactorProvider;
  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;
  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;
  private final Provider<SdkNavigator> sdkNavigatorProvider;
  /**
   * Named engineManager but typed as the CalnovoProEngine itself; it reaches the module method
   * unchanged.
   */
  private final Provider<CalnovoProEngine> engineManagerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public PdfReaderModule_ProvidePdfReaderPresenterFactory(PdfReaderModule module,
      Provider<PdfReaderContract.View> contractProvider,
      Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  @Override
  public PdfReaderContract.ViewActions get() {
    // Arguments are evaluated left to right, so the view is obtained first and the dispatchers
    // last. If any provider throws, the later ones are not called and the module is never asked
    // for a presenter. Each get() resolves all nine providers again.
    return providePdfReaderPresenter(module, contractProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), readerCustomizationInteractorProvider.get(), sdkNavigatorProvider.get(), engineManagerProvider.get(), userRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatchersProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is called here, so creating the factory has no effect
   * on the dependencies.
   */
  public static PdfReaderModule_ProvidePdfReaderPresenterFactory create(PdfReaderModule module,
      Provider<PdfReaderContract.View> contractProvider,
      Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<CalnovoProEngine> engineManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new PdfReaderModule_ProvidePdfReaderPresenterFactory(module, contractProvider, interactorProvider, bookmarkInteractorProvider, readerCustomizationInteractorProvider, sdkNavigatorProvider, engineManagerProvider, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatchersProvider);
  }

  /**
   * Callable without a factory when all nine dependencies are already at hand; it forwards them in
   * the same order to the module method.
   */
  public static PdfReaderContract.ViewActions providePdfReaderPresenter(PdfReaderModule instance,
      PdfReaderContract.View contract, PdfReaderInteractor interactor,
      BookmarkInteractor bookmarkInteractor,
      ReaderCustomizationInteractor readerCustomizationInteractor, SdkNavigator sdkNavigator,
      CalnovoProEngine engineManager, UserRepository userRepository,
      AnalyticsRepository calnovoAnalyticsRepository, CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module method must return a non-null result. A null makes checkNotNull throw a
    // NullPointerException with this message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.providePdfReaderPresenter(contract, interactor, bookmarkInteractor, readerCustomizationInteractor, sdkNavigator, engineManager, userRepository, calnovoAnalyticsRepository, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }
}
