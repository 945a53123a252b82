/*
 * Supplies the WikiInteractor by passing a WikiResourceManager from its provider to
 * ReaderWebViewModule.provideWikiFetcher$app_release. Its only input has the type the wiki
 * resource manager factory supplies. Its output has the type the web-view presenter factory takes,
 * so these three bindings form a chain inside one module.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.wiki.domain.interactor.WikiInteractor;
import com.calnovo.sdk.wiki.domain.interactor.WikiResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory implements Factory<WikiInteractor> {
  private final ReaderWebViewModule module;

  private final Provider<WikiResourceManager> wikiResourceManagerProvider;

  public ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory(ReaderWebViewModule module,
      Provider<WikiResourceManager> wikiResourceManagerProvider) {
    this.module = module;
    this.wikiResourceManagerProvider = wikiResourceManagerProvider;
  }

  public static ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory create(ReaderWebViewModule module,
      Provider<WikiResourceManager> wikiResourceManagerProvider) {
    return new ReaderWebViewModule_ProvideWikiFetcher$reader_releaseFactory(module, wikiResourceManagerProvider);
  }

  public static WikiInteractor provideWikiFetcher$reader_release(ReaderWebViewModule instance,
      WikiResourceManager wikiResourceManager) {
    // Throws a NullPointerException with the message below if the module returns null for the
    // given resource manager.
    return Preconditions.checkNotNull(instance.provideWikiFetcher$app_release(wikiResourceManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WikiInteractor get() {
    // Gets a resource manager from the provider on every call and builds the interactor again each
    // time.
    return provideWikiFetcher$reader_release(module, wikiResourceManagerProvider.get());
  }
}
