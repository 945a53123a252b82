/*
 * Supplies BookmarkNetworkRepository values by calling ApplicationModule.bookmarkRepository with a
 * RetrofitAdapter and a UserRepository. Both dependencies are pulled from their providers only
 * when get() runs. The static method then rejects a null result from the module with
 * NullPointerException. The factory stores no result, so repeated get() calls reach the module
 * each time.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.webservice.RetrofitAdapter;
import com.calnovo.sdk.domain.repository.BookmarkNetworkRepository;
import com.calnovo.sdk.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_BookmarkRepositoryFactory implements Factory<BookmarkNetworkRepository> {
  private final ApplicationModule module;

  private final Provider<RetrofitAdapter> retrofitAdapterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ApplicationModule_BookmarkRepositoryFactory(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.retrofitAdapterProvider = retrofitAdapterProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public BookmarkNetworkRepository get() {
    // Java evaluates the arguments left to right, so the adapter provider runs before the user
    // repository provider. If the first throws, the second is never asked.
    return bookmarkRepository(module, retrofitAdapterProvider.get(), userRepositoryProvider.get());
  }

  public static BookmarkNetworkRepository bookmarkRepository(ApplicationModule instance,
      RetrofitAdapter retrofitAdapter, UserRepository userRepository) {
    return Preconditions.checkNotNull(instance.bookmarkRepository(retrofitAdapter, userRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_BookmarkRepositoryFactory create(ApplicationModule module,
      Provider<RetrofitAdapter> retrofitAdapterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ApplicationModule_BookmarkRepositoryFactory(module, retrofitAdapterProvider, userRepositoryProvider);
  }
}
