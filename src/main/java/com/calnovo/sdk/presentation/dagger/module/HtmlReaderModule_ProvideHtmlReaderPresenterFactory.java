/*
 * Creates the HTML reader presenter, typed as HtmlReaderContract.Presenter, from HtmlReaderModule
 * and ten providers. They supply the reader view, the reader and bookmark interactors, the
 * navigator, the thank-you-page flag, the engine, analytics, the user repository, the story item
 * creator and the coroutine dispatchers. The constructor and create only store them. Each get()
 * resolves all ten in declaration order, unboxes the flag, and forwards everything to
 * provideHtmlReaderPresenter. The module builds the presenter there, and a null result raises
 * NullPointerException with the shown message.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;

import com.calnovo.sdk.CalnovoProEngine;
import com.calnovo.sdk.domain.interactor.BookmarkInteractor;
import com.calnovo.sdk.domain.interactor.HtmlReaderInteractor;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;
import com.calnovo.sdk.presentation.reader.view.HtmlReaderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideHtmlReaderPresenterFactory implements Factory<HtmlReaderContract.Presenter> {
  private final HtmlReaderModule module;

  private final Provider<HtmlReaderContract.View> contractProvider;

  private final Provider<HtmlReaderInteractor> interactorProvider;

  private final Provider<BookmarkInteractor> bookmarkInteractorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  /**
   * Boxed Boolean because providers carry objects. It is unboxed when passed to the primitive
   * parameter of provideHtmlReaderPresenter, so a provider returning null would throw
   * NullPointerException at that point.
   */
  private final Provider<Boolean> hasThankYouPageProvider;

  private final Provider<CalnovoProEngine> engineManagerProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StoryViewItemCreator> storyViewItemCreatorProvider;

  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  /**
   * All eleven references are stored without checks. Their positional order is repeated in create,
   * the static helper and get(), so adding a dependency means updating all four in step.
   */
  public HtmlReaderModule_ProvideHtmlReaderPresenterFactory(HtmlReaderModule module,
      Provider<HtmlReaderContract.View> contractProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<Boolean> hasThankYouPageProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StoryViewItemCreator> storyViewItemCreatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.bookmarkInteractorProvider = bookmarkInteractorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.hasThankYouPageProvider = hasThankYouPageProvider;
    this.engineManagerProvider = engineManagerProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.storyViewItemCreatorProvider = storyViewItemCreatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static HtmlReaderModule_ProvideHtmlReaderPresenterFactory create(HtmlReaderModule module,
      Provider<HtmlReaderContract.View> contractProvider,
      Provider<HtmlReaderInteractor> interactorProvider,
      Provider<BookmarkInteractor> bookmarkInteractorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider, Provider<Boolean> hasThankYouPageProvider,
      Provider<CalnovoProEngine> engineManagerProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StoryViewItemCreator> storyViewItemCreatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new HtmlReaderModule_ProvideHtmlReaderPresenterFactory(module, contractProvider, interactorProvider, bookmarkInteractorProvider, sdkNavigatorProvider, hasThankYouPageProvider, engineManagerProvider, calnovoAnalyticsRepositoryProvider, userRepositoryProvider, storyViewItemCreatorProvider, coroutineDispatchersProvider);
  }

  /**
   * Takes hasThankYouPage as a primitive boolean, matching the module method. The ten dependency
   * arguments are forwarded in the order they are received.
   */
  public static HtmlReaderContract.Presenter provideHtmlReaderPresenter(HtmlReaderModule instance,
      HtmlReaderContract.View contract, HtmlReaderInteractor interactor,
      BookmarkInteractor bookmarkInteractor, SdkNavigator sdkNavigator, boolean hasThankYouPage,
      CalnovoProEngine engine, AnalyticsRepository calnovoAnalyticsRepository,
      UserRepository userRepository, StoryViewItemCreator storyViewItemCreator,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideHtmlReaderPresenter(contract, interactor, bookmarkInteractor, sdkNavigator, hasThankYouPage, engine, calnovoAnalyticsRepository, userRepository, storyViewItemCreator, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HtmlReaderContract.Presenter get() {
    // Providers are called left to right, once each per get(). With the flag fifth, an exception
    // from one of the first four providers means the flag is never read.
    return provideHtmlReaderPresenter(module, contractProvider.get(), interactorProvider.get(), bookmarkInteractorProvider.get(), sdkNavigatorProvider.get(), hasThankYouPageProvider.get(), engineManagerProvider.get(), calnovoAnalyticsRepositoryProvider.get(), userRepositoryProvider.get(), storyViewItemCreatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
