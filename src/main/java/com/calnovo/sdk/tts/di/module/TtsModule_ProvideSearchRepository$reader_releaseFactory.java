/*
 * Supplies the ReaderSearchRepository binding from an HTML cleaner, a database repository and a
 * file system repository held in providers. get() resolves those providers on each call and hands
 * the results with the TtsModule to the static helper, which forwards them to the module's
 * provideSearchRepository$app_release method and rejects a null result. The repository built here
 * has the type that the story plain-contents interactor factory in this package takes as an input.
 */
package com.calnovo.sdk.tts.di.module;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TtsModule_ProvideSearchRepository$reader_releaseFactory implements Factory<ReaderSearchRepository> {
  private final TtsModule module;

  private final Provider<HtmlCleanerInteractor> htmlCleanerProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  /**
   * Keeps the providers unresolved; none of the three repositories or the cleaner is created until
   * get() is called.
   */
  public TtsModule_ProvideSearchRepository$reader_releaseFactory(TtsModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.htmlCleanerProvider = htmlCleanerProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public ReaderSearchRepository get() {
    // Providers are asked in the order cleaner, database, file system; an exception from one
    // leaves the later ones unasked and no repository is returned.
    return provideSearchRepository$reader_release(
        module,
        htmlCleanerProvider.get(),
        databaseRepositoryProvider.get(),
        fileSystemRepositoryProvider.get());
  }

  public static TtsModule_ProvideSearchRepository$reader_releaseFactory create(TtsModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TtsModule_ProvideSearchRepository$reader_releaseFactory(module, htmlCleanerProvider, databaseRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * The module method called here is provideSearchRepository$app_release; a null result throws a
   * NullPointerException with the message below rather than being returned.
   */
  public static ReaderSearchRepository provideSearchRepository$reader_release(
      TtsModule instance, HtmlCleanerInteractor htmlCleaner,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(instance.provideSearchRepository$app_release(htmlCleaner, databaseRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
