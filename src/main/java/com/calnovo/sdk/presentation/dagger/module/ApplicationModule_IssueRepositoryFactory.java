/*
 * Supplies IssueRepository values by calling ApplicationModule.issueRepository with a
 * RetrofitAdapter. get() resolves the adapter from its provider at call time and delegates to the
 * static method, which throws NullPointerException on a null result. The factory caches nothing,
 * so each get() reaches the module.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.RetrofitAdapter;
import com.calnovo.sdk.domain.repository.IssueRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_IssueRepositoryFactory implements Factory<IssueRepository> {
  private final ApplicationModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  public ApplicationModule_IssueRepositoryFactory(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
  }

  @Override
  public IssueRepository get() {
    return issueRepository(module, retrofitAdapterProvider.get());
  }

  public static ApplicationModule_IssueRepositoryFactory create(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider) {
    return new ApplicationModule_IssueRepositoryFactory(module, retrofitAdapterProvider);
  }

  /**
   * Lets callers with a resolved adapter skip the provider and still get the null check.
   */
  public static IssueRepository issueRepository(ApplicationModule instance,
      RetrofitAdapter retrofitAdapter) {
    return Preconditions.checkNotNull(instance.issueRepository(retrofitAdapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
