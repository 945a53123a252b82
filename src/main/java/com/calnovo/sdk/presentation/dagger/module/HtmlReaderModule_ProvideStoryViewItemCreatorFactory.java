/*
 * Supplies a StoryViewItemCreator by passing a FileSystemRepository, taken from its provider, to
 * an HtmlReaderModule. get() resolves the repository and then calls the static
 * provideStoryViewItemCreator. That static method calls the module and turns a null result into a
 * NullPointerException, so the graph path and direct callers get the same null check.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.util.StoryViewItemCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HtmlReaderModule_ProvideStoryViewItemCreatorFactory implements Factory<StoryViewItemCreator> {
  private final HtmlReaderModule module;
  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public HtmlReaderModule_ProvideStoryViewItemCreatorFactory(HtmlReaderModule module,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public StoryViewItemCreator get() {
    // The repository provider is asked again on every get(), so whether the creator gets a shared
    // repository depends on how that provider is bound.
    return provideStoryViewItemCreator(module, fileSystemRepositoryProvider.get());
  }

  public static HtmlReaderModule_ProvideStoryViewItemCreatorFactory create(HtmlReaderModule module,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new HtmlReaderModule_ProvideStoryViewItemCreatorFactory(module, fileSystemRepositoryProvider);
  }

  public static StoryViewItemCreator provideStoryViewItemCreator(HtmlReaderModule instance,
      FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideStoryViewItemCreator(fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
