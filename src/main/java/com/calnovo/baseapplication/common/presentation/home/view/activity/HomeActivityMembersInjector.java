/*
 * Dagger members injector for HomeActivity: injectMembers takes a HomeView from one provider and a
 * RecentSearch from another and stores them in the activity's presenter and recentSearchRepository
 * fields.
 */
package com.calnovo.baseapplication.common.presentation.home.view.activity;

import app.search.history.RecentSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeView> presenterProvider;

  private final Provider<RecentSearch> recentSearchRepositoryProvider;

  public HomeActivityMembersInjector(Provider<HomeView> presenterProvider, Provider<RecentSearch> recentSearchRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<HomeView> presenterProvider, Provider<RecentSearch> recentSearchRepositoryProvider) {
    return new HomeActivityMembersInjector(presenterProvider, recentSearchRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Each call asks both providers once, the presenter first and then the recent-search
    // repository.
    injectPresenter(instance, presenterProvider.get());
    injectRecentSearchRepository(instance, recentSearchRepositoryProvider.get());
  }

  public static void injectPresenter(HomeActivity instance, HomeView presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this static setter assigns the field directly and can be used without
   * the providers.
   */
  public static void injectRecentSearchRepository(HomeActivity instance, RecentSearch recentSearchRepository) {
    instance.recentSearchRepository = recentSearchRepository;
  }
}
