/*
 * Supplies IssueDownloaderInteractor through the module's provideIssueReaderInteractor, feeding it
 * an IssueRepository, the UserRepository, a DownloadIssueRequestFactory and a
 * DownloadServiceInteractor. get() resolves the four providers in that order on every call and
 * keeps no result. The static method does the same work with values already in hand.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.download.DownloadServiceInteractor;
import com.calnovo.sdk.domain.interactor.IssueDownloaderInteractor;
import com.calnovo.sdk.domain.repository.IssueRepository;
import com.calnovo.sdk.domain.repository.UserRepository;
import com.calnovo.sdk.presentation.download.DownloadIssueRequestFactory;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIssueReaderInteractorFactory implements Factory<IssueDownloaderInteractor> {
  private final ApplicationModule module;

  private final Provider<IssueRepository> issueRepositoryProvider;

  /**
   * The same UserRepository binding that ApplicationModule_ProvideUserRepositoryFactory builds
   * from SharedPreferences; if that provider is the plain factory, each get() here triggers a new
   * provideUserRepository and providePreferences call.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider;

  private final Provider<DownloadServiceInteractor> downloadServiceInteractorProvider;

  public ApplicationModule_ProvideIssueReaderInteractorFactory(ApplicationModule module,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
    this.module = module;
    this.issueRepositoryProvider = issueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.downloadIssueRequestFactoryProvider = downloadIssueRequestFactoryProvider;
    this.downloadServiceInteractorProvider = downloadServiceInteractorProvider;
  }

  @Override
  public IssueDownloaderInteractor get() {
    // The four get() calls run left to right before the module method, so a failure in
    // issueRepositoryProvider stops the rest from being resolved.
    return Preconditions.checkNotNull(
        module.provideIssueReaderInteractor(
            issueRepositoryProvider.get(),
            userRepositoryProvider.get(),
            downloadIssueRequestFactoryProvider.get(),
            downloadServiceInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Pure forwarding to the constructor; the order IssueRepository, UserRepository,
   * DownloadIssueRequestFactory, DownloadServiceInteractor matches get() and the static method,
   * and the distinct types make the compiler enforce it.
   */
  public static ApplicationModule_ProvideIssueReaderInteractorFactory create(ApplicationModule module,
      Provider<IssueRepository> issueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DownloadIssueRequestFactory> downloadIssueRequestFactoryProvider,
      Provider<DownloadServiceInteractor> downloadServiceInteractorProvider) {
    return new ApplicationModule_ProvideIssueReaderInteractorFactory(module, issueRepositoryProvider, userRepositoryProvider, downloadIssueRequestFactoryProvider, downloadServiceInteractorProvider);
  }

  /**
   * Lets a caller with resolved values reach the module method and the null check without building
   * a factory.
   */
  public static IssueDownloaderInteractor provideIssueReaderInteractor(ApplicationModule instance,
      IssueRepository issueRepository, UserRepository userRepository,
      DownloadIssueRequestFactory downloadIssueRequestFactory,
      DownloadServiceInteractor downloadServiceInteractor) {
    return Preconditions.checkNotNull(
        instance.provideIssueReaderInteractor(issueRepository, userRepository, downloadIssueRequestFactory, downloadServiceInteractor), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
