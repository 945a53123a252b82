/*
 * Builds PdfReaderPresenter instances for Dagger from ten providers, one per presenter constructor
 * argument. The instance path works in two steps. create or the constructor only stores the
 * providers. Each get() then pulls a value from every provider and passes them in a fixed order to
 * the presenter constructor. The static newInstance path skips providers and takes ready values
 * directly. Both paths must keep the argument order of PdfReaderPresenter's constructor, and
 * nothing is cached, so every get() builds a new presenter.
 */
package com.calnovo.sdk.presentation.reader;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.PdfReaderInteractor;
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.domain.model.external.IssueInformation;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfReaderPresenter_Factory implements Factory<PdfReaderPresenter> {
  /**
   * Supplies the IssueInformation passed as the presenter's first argument. Like every provider
   * field, it is read only inside get() and never at construction, so values are resolved per
   * presenter.
   */
  private final Provider<IssueInformation> issueInformationProvider;

  private final Provider<PdfReaderContract.View> viewProvider;

  private final Provider<PdfReaderInteractor> interactorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Supplies the CalnovoProEngine that goes into the engineManager position of the presenter
   * constructor.
   */
  private final Provider<CalnovoProEngine> engineManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatcherProvider;

  /**
   * Only keeps references to the providers, so no dependency is resolved until get() runs.
   */
  public PdfReaderPresenter_Factory(Provider<IssueInformation> issueInformationProvider,
      Provider<PdfReaderContract.View> viewProvider,
      Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatcherProvider) {
    this.issueInformationProvider = issueInformationProvider;
    this.viewProvider = viewProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the argument order matching it one for
   * one.
   */
  public static PdfReaderPresenter_Factory create(
      Provider<IssueInformation> issueInformationProvider,
      Provider<PdfReaderContract.View> viewProvider,
      Provider<PdfReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatcherProvider) {
    return new PdfReaderPresenter_Factory(issueInformationProvider, viewProvider, interactorProvider, bookmarkInteractorProvider, readerCustomizationInteractorProvider, sdkNavigatorProvider, engineManagerProvider, userRepositoryProvider, calnovoAnalyticsRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds a presenter from already resolved values without any provider. Its last parameter,
   * despite its name, is the dispatchers object itself and not a Provider.
   */
  public static PdfReaderPresenter newInstance(IssueInformation issueInformation,
      PdfReaderContract.View view, PdfReaderInteractor interactor,
      BookmarkInteractor bookmarkInteractor,
      ReaderCustomizationInteractor readerCustomizationInteractor, SdkNavigator sdkNavigator,
      CalnovoProEngine engineManager, UserRepository userRepository,
      AnalyticsRepository calnovoAnalyticsRepository,
      CalnovoCoroutineDispatchers coroutineDispatcherProvider) {
    return new PdfReaderPresenter(issueInformation, view, interactor, bookmarkInteractor, readerCustomizationInteractor, sdkNavigator, engineManager, userRepository, calnovoAnalyticsRepository, coroutineDispatcherProvider);
  }

  /**
   * Calls get() on all ten providers in constructor order and builds a fresh presenter each time,
   * so two calls return two distinct presenters. Whether those presenters share dependencies
   * depends on what each provider returns.
   */
  @Override
  public PdfReaderPresenter get() {
    return new PdfReaderPresenter(issueInformationProvider.get(), viewProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), readerCustomizationInteractorProvider.get(), sdkNavigatorProvider.get(), engineManagerProvider.get(), userRepositoryProvider.get(), calnovoAnalyticsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }
}
