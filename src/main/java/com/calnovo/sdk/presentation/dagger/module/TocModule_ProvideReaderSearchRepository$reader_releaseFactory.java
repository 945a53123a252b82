/*
 * Builds the reader search repository for injection. get() resolves the HTML cleaner, database and
 * file-system dependencies from their providers, then passes them to TocModule, whose result must
 * be non-null. The create method and the static provide method let other wiring either hold this
 * factory or call the module directly with ready instances. Both routes end in the same null
 * check.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TocModule_ProvideReaderSearchRepository$reader_releaseFactory implements Factory<ReaderSearchRepository> {
  private final TocModule module;

  /**
   * Providers are held rather than instances, so each dependency is fetched only when get() runs,
   * not when the factory is built.
   */
  private final Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public TocModule_ProvideReaderSearchRepository$reader_releaseFactory(TocModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.module = module;
    this.htmlCleanerInteractorProvider = htmlCleanerInteractorProvider;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  @Override
  public ReaderSearchRepository get()  {
    // Java evaluates arguments left to right, so the cleaner is resolved before the database and
    // file-system repositories. A provider that throws stops the call before the module is
    // reached.
    return provideReaderSearchRepository$reader_release(module, htmlCleanerInteractorProvider.get(), databaseRepositoryProvider.get(), fileSystemRepositoryProvider.get());
  }

  public static TocModule_ProvideReaderSearchRepository$reader_releaseFactory create(TocModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerInteractorProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new TocModule_ProvideReaderSearchRepository$reader_releaseFactory(module, htmlCleanerInteractorProvider, databaseRepositoryProvider, fileSystemRepositoryProvider);
  }

  public static ReaderSearchRepository provideReaderSearchRepository$reader_release(
      TocModule instance, HtmlCleanerInteractor htmlCleanerInteractor,
      DatabaseRepository databaseRepository, FileSystemRepository fileSystemRepository)  {
    return Preconditions.checkNotNull(instance.provideReaderSearchRepository$app_release(htmlCleanerInteractor, databaseRepository, fileSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
