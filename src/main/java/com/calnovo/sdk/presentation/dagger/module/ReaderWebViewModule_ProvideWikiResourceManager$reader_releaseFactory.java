/*
 * Supplies the WikiResourceManager by calling
 * ReaderWebViewModule.provideWikiResourceManager$app_release with no inputs. The value has the
 * type the wiki fetcher factory takes as its only dependency.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.wiki.domain.interactor.WikiResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory implements Factory<WikiResourceManager> {
  private final ReaderWebViewModule module;

  public ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory(ReaderWebViewModule module) {
    this.module = module;
  }

  public static ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory create(
      ReaderWebViewModule module) {
    return new ReaderWebViewModule_ProvideWikiResourceManager$reader_releaseFactory(module);
  }

  public static WikiResourceManager provideWikiResourceManager$reader_release(ReaderWebViewModule instance) {
    // Throws a NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(instance.provideWikiResourceManager$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public WikiResourceManager get() {
    // Calls the module on every get(), because this class holds no instance.
    return provideWikiResourceManager$reader_release(module);
  }
}
