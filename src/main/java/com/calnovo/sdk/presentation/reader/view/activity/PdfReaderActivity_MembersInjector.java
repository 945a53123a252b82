/*
 * Fills two fields of a PdfReaderActivity for Dagger: the presenter, typed as
 * PdfReaderContract.ViewActions, and a FileSystemRepository. injectMembers fetches one value from
 * each provider and assigns it through the matching static method, which writes the field
 * directly. Both fields must therefore stay non-private within this package.
 */
package com.calnovo.sdk.presentation.reader.view.activity;

import com.calnovo.sdk.domain.repository.FileSystemRepository;
import com.calnovo.sdk.presentation.reader.view.PdfReaderContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PdfReaderActivity_MembersInjector
    implements MembersInjector<PdfReaderActivity> {
  private final Provider<PdfReaderContract.ViewActions> presenterProvider;

  private final Provider<FileSystemRepository> fileSystemRepositoryProvider;

  public PdfReaderActivity_MembersInjector(
      Provider<PdfReaderContract.ViewActions> presenterProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.fileSystemRepositoryProvider = fileSystemRepositoryProvider;
  }

  public static MembersInjector<PdfReaderActivity> create(
      Provider<PdfReaderContract.ViewActions> presenterProvider,
      Provider<FileSystemRepository> fileSystemRepositoryProvider) {
    return new PdfReaderActivity_MembersInjector(presenterProvider, fileSystemRepositoryProvider);
  }

  @Override
  public void injectMembers(PdfReaderActivity instance) {
    // The presenter is fetched and set before the repository, and each provider's get() runs once
    // per injection.
    injectPresenter(instance, presenterProvider.get());
    injectFileSystemRepository(instance, fileSystemRepositoryProvider.get());
  }

  public static void injectPresenter(PdfReaderActivity instance,
      PdfReaderContract.ViewActions presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static, so either field can be set on its own without building an injector.
   */
  public static void injectFileSystemRepository(PdfReaderActivity instance,
      FileSystemRepository fileSystemRepository) {
    instance.fileSystemRepository = fileSystemRepository;
  }
}
