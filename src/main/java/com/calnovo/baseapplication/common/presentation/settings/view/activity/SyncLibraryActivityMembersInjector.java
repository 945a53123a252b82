/*
 * Fills two fields of a SyncLibraryActivity: presenter, with a LibraryNavigationPresenter, and
 * syncLibraryServiceRepository, with a LibrarySyncManager. Both providers are kept from
 * construction. Each injectMembers call asks each provider once. The two static setters can also
 * be called separately to place either value by hand.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity;

import app.library.sync.LibrarySyncManager;
import app.settings.mvp.LibraryNavigationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncLibraryActivityMembersInjector implements MembersInjector<SyncLibraryActivity> {
  private final Provider<LibraryNavigationPresenter> presenterProvider;

  /**
   * The field name differs from the LibrarySyncManager type it provides, so renames must touch
   * this provider, the setter and the activity field together.
   */
  private final Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider;

  public SyncLibraryActivityMembersInjector(
      Provider<LibraryNavigationPresenter> presenterProvider,
      Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.syncLibraryServiceRepositoryProvider = syncLibraryServiceRepositoryProvider;
  }

  public static MembersInjector<SyncLibraryActivity> create(
      Provider<LibraryNavigationPresenter> presenterProvider,
      Provider<LibrarySyncManager> syncLibraryServiceRepositoryProvider) {
    return new SyncLibraryActivityMembersInjector(presenterProvider, syncLibraryServiceRepositoryProvider);  }

  public static void injectPresenter(SyncLibraryActivity instance,
      LibraryNavigationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSyncLibraryServiceRepository(SyncLibraryActivity instance,
      LibrarySyncManager syncLibraryServiceRepository) {
    instance.syncLibraryServiceRepository = syncLibraryServiceRepository;
  }

  /**
   * The presenter is set first and the sync manager second. If the first provider throws, the
   * second field is left untouched.
   */
  @Override
  public void injectMembers(SyncLibraryActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectSyncLibraryServiceRepository(instance, syncLibraryServiceRepositoryProvider.get());
  }
}
