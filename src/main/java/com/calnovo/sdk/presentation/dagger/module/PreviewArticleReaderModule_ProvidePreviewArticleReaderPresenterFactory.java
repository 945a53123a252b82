/*
 * Builds the PreviewArticleContract.Presenter from PreviewArticleReaderModule out of a
 * PreviewArticleReaderInteractor and an SdkNavigator. get() resolves the interactor first, then
 * the navigator, and passes both to the static providePreviewArticleReaderPresenter. That method
 * calls the module and rejects a null presenter with a NullPointerException.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.PreviewArticleReaderInteractor;
import com.calnovo.sdk.presentation.common.SdkNavigator;
import com.calnovo.sdk.presentation.reader.view.PreviewArticleContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory implements Factory<PreviewArticleContract.Presenter> {
  private final PreviewArticleReaderModule module;
  /**
   * If this provider is bound to
   * PreviewArticleReaderModule_ProvidePreviewArticleReaderInteractorFactory, every get() here also
   * runs that factory's get(), which resolves three repositories and calls the module.
   */
  private final Provider<PreviewArticleReaderInteractor> interactorProvider;
  private final Provider<SdkNavigator> navigatorProvider;

  public PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(
      PreviewArticleReaderModule module,
      Provider<PreviewArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> navigatorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PreviewArticleContract.Presenter get() {
    return providePreviewArticleReaderPresenter(module, interactorProvider.get(), navigatorProvider.get());
  }

  public static PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory create(
      PreviewArticleReaderModule module,
      Provider<PreviewArticleReaderInteractor> interactorProvider,
      Provider<SdkNavigator> navigatorProvider) {
    return new PreviewArticleReaderModule_ProvidePreviewArticleReaderPresenterFactory(module, interactorProvider, navigatorProvider);
  }

  public static PreviewArticleContract.Presenter providePreviewArticleReaderPresenter(
      PreviewArticleReaderModule instance, PreviewArticleReaderInteractor interactor,
      SdkNavigator navigator) {
    // Same null rule as the graph path: a null presenter throws rather than being returned.
    return Preconditions.checkNotNull(instance.providePreviewArticleReaderPresenter(interactor, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
