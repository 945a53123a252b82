/*
 * Builds the ad presenter for the reader story screen. It gets a view, an interactor and coroutine
 * dispatchers from the injected providers and passes them to
 * ReaderStoryAdModule.provideReaderStoryPresenter. Both get() and direct callers go through one
 * static method, so the same null check applies to both paths.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryAdViewInteractor;
import com.calnovo.sdk.presentation.reader.view.StoryAdViewContract;

import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryAdModule_ProvideReaderStoryPresenterFactory implements Factory<StoryAdViewContract.ViewActions> {
  private final ReaderStoryAdModule module;

  private final Provider<StoryAdViewContract.View> contractProvider;

  private final Provider<StoryAdViewInteractor> interactorProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(ReaderStoryAdModule module,
      Provider<StoryAdViewContract.View> contractProvider,
      Provider<StoryAdViewInteractor> interactorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  /**
   * Passes its arguments to the constructor in the same order, so the first provider becomes
   * contractProvider and the last becomes the dispatchers provider.
   */
  public static ReaderStoryAdModule_ProvideReaderStoryPresenterFactory create(
      ReaderStoryAdModule module, Provider<StoryAdViewContract.View> contractProvider,
      Provider<StoryAdViewInteractor> interactorProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ReaderStoryAdModule_ProvideReaderStoryPresenterFactory(module, contractProvider, interactorProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * Can be called without a factory instance. A null presenter from the module makes
   * Preconditions.checkNotNull throw a NullPointerException with the message below, so null never
   * reaches the caller.
   */
  public static StoryAdViewContract.ViewActions provideReaderStoryPresenter(
      ReaderStoryAdModule instance, StoryAdViewContract.View contract,
      StoryAdViewInteractor interactor, CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideReaderStoryPresenter(contract, interactor, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryAdViewContract.ViewActions get() {
    // Nothing is cached here. Each call reads all three providers again, left to right, then calls
    // the module again, so whether repeated calls return one presenter depends only on the
    // providers and the module.
    return provideReaderStoryPresenter(module, contractProvider.get(), interactorProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
