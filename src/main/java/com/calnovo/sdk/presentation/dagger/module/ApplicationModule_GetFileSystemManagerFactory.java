/*
 * Supplies a FileSystemRepository from ApplicationModule.getFileSystemManager, given the
 * Application taken from its provider when get() runs. The static method enforces a non-null
 * result with NullPointerException. The factory holds no instance between calls.
 */
package com.calnovo.sdk.presentation.dagger.module;

import android.app.Application;

import com.calnovo.sdk.domain.repository.FileSystemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_GetFileSystemManagerFactory implements Factory<FileSystemRepository> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_GetFileSystemManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileSystemRepository get() {
    return getFileSystemManager(module, applicationProvider.get());
  }

  public static ApplicationModule_GetFileSystemManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_GetFileSystemManagerFactory(module, applicationProvider);
  }

  /**
   * Callable directly with an Application already in hand; it applies the same null check.
   */
  public static FileSystemRepository getFileSystemManager(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.getFileSystemManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
