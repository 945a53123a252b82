/*
 * Dagger members injector that takes a LibraryPresenter from a provider and assigns it to
 * LibrarySyncService's package-private presenter field.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.service;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibrarySyncServiceMembersInjector implements MembersInjector<LibrarySyncService> {
  private final Provider<LibraryPresenter> presenterProvider;

  public LibrarySyncServiceMembersInjector(Provider<LibraryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LibrarySyncService> create(
      Provider<LibraryPresenter> presenterProvider) {
    return new LibrarySyncServiceMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LibrarySyncService instance) {
    // Each call asks the provider again, so whether services share one presenter depends on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LibrarySyncService instance, LibraryPresenter presenter) {
    instance.presenter = presenter;
  }
}
