/*
 * Supplies the story presenter from five inputs: the story view, the story interactor, an
 * SdkNavigator, the file-system repository and coroutine dispatchers. The factory holds one
 * provider for each input. get() resolves them all and passes them, together with the module, to
 * ReaderStoryModule.provideReaderStoryPresenter$app_release. Unlike the ad presenter factory,
 * which returns a contract interface, this one returns the concrete StoryViewPresenter type.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.StoryViewInteractor;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.StoryViewPresenter;
import com.calnovo.sdk.presentation.reader.view.StoryViewContract;

import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory implements Factory<StoryViewPresenter> {
  private final ReaderStoryModule module;

  private final Provider<StoryViewContract.View> contractProvider;

  private final Provider<StoryViewInteractor> interactorProvider;

  private final Provider<SdkNavigator> sdkNavigatorProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(ReaderStoryModule module,
      Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider, Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.sdkNavigatorProvider = sdkNavigatorProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  /**
   * Argument order is module, view, interactor, navigator, repository, dispatchers. All six
   * parameter types differ, so swapping two of them fails to compile instead of quietly wiring the
   * wrong dependency.
   */
  public static ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory create(
      ReaderStoryModule module, Provider<StoryViewContract.View> contractProvider,
      Provider<StoryViewInteractor> interactorProvider,
      Provider<SdkNavigator> sdkNavigatorProvider,
      Provider<FileSystemRepository> fsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ReaderStoryModule_ProvideReaderStoryPresenter$reader_releaseFactory(module, contractProvider, interactorProvider, sdkNavigatorProvider, fsRepositoryProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * If the module returns null, a NullPointerException with the message below is thrown. Otherwise
   * the module's presenter is returned unchanged.
   */
  public static StoryViewPresenter provideReaderStoryPresenter$reader_release(
      ReaderStoryModule instance, StoryViewContract.View contract,
      StoryViewInteractor interactor, SdkNavigator sdkNavigator,
      FileSystemRepository fsRepository, CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideReaderStoryPresenter$app_release(contract, interactor, sdkNavigator, fsRepository, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StoryViewPresenter get() {
    // All five providers are resolved on every call, in the order written, before the module runs.
    // If any provider throws, no presenter is built.
    return provideReaderStoryPresenter$reader_release(module, contractProvider.get(), interactorProvider.get(), sdkNavigatorProvider.get(), fileSystemRepositoryProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
