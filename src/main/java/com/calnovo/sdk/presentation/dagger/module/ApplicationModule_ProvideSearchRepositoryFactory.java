/*
 * Assembles the ReaderSearchRepository binding from an HtmlCleanerInteractor, a DatabaseRepository
 * and a FileSystemRepository, handing all three to the module's provideSearchRepository. get()
 * resolves the three providers in that order on each call and stores nothing. create() and the
 * static method keep the same order, and the static one skips providers entirely.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.repository.DatabaseRepository;
import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.domain.repository.ReaderSearchRepository;
import com.calnovo.sdk.html.domain.interactor.HtmlCleanerInteractor;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSearchRepositoryFactory implements Factory<ReaderSearchRepository> {
  private final ApplicationModule module;

  /**
   * Holds the HtmlCleanerInteractor source under the shorter name htmlCleaner, which is also the
   * parameter name in the static method.
   */
  private final Provider<HtmlCleanerInteractor> htmlCleanerProvider;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public ApplicationModule_ProvideSearchRepositoryFactory(ApplicationModule module,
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
    // The HTML cleaner is requested before the database and file system repositories; if its
    // provider throws, neither of the others is touched.
    return Preconditions.checkNotNull(
        module.provideSearchRepository(
            htmlCleanerProvider.get(),
            databaseRepositoryProvider.get(),
            fileSystemRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSearchRepositoryFactory create(ApplicationModule module,
      Provider<HtmlCleanerInteractor> htmlCleanerProvider,
      Provider<DatabaseRepository> databaseRepositoryProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new ApplicationModule_ProvideSearchRepositoryFactory(module, htmlCleanerProvider, databaseRepositoryProvider, fileSystemRepositoryProvider);
  }

  /**
   * For callers that already hold all three dependencies; the module is invoked once and its
   * result goes through the same null-return message used by get().
   */
  public static ReaderSearchRepository provideSearchRepository(ApplicationModule instance,
      HtmlCleanerInteractor htmlCleaner, DatabaseRepository databaseRepository,
      FileSystemRepository fileSystemRepository) {
    return Preconditions.checkNotNull(
        instance.provideSearchRepository(htmlCleaner, databaseRepository, fileSystemRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
