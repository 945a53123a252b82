/*
 * Supplies the ReaderWebViewResourceManager by calling
 * ReaderWebViewModule.provideReaderWebViewResourceManager$app_release, which needs no other
 * inputs. Its result has the type the web-view presenter factory takes as one of its inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.util.ReaderWebViewResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory implements Factory<ReaderWebViewResourceManager> {
  private final ReaderWebViewModule module;

  public ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory(
      ReaderWebViewModule module) {
    this.module = module;
  }

  public static ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory create(
      ReaderWebViewModule module) {
    return new ReaderWebViewModule_ProvideReaderWebViewResourceManager$reader_releaseFactory(module);
  }

  public static ReaderWebViewResourceManager provideReaderWebViewResourceManager$reader_release(
      ReaderWebViewModule instance) {
    // Throws a NullPointerException here, with the message below, if the module returns null.
    return Preconditions.checkNotNull(instance.provideReaderWebViewResourceManager$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReaderWebViewResourceManager get() {
    // This class caches nothing, so each get() calls the module again.
    return provideReaderWebViewResourceManager$reader_release(module);
  }
}
