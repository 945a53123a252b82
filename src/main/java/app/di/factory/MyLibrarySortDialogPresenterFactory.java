/*
 * Provides a SortOptionSelector by resolving a LibrarySettings provider and passing its value to
 * MyLibrarySortDialogModule on each get(), rejecting a null result with a NullPointerException.
 */
package app.di.factory;

import app.library.settings.LibrarySettings;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibrarySortDialogPresenterFactory implements Factory<SortOptionSelector> {
  private final MyLibrarySortDialogModule module;

  /**
   * The only dependency; it is resolved anew on every get(), so each selector the module builds
   * receives whatever LibrarySettings the provider returns at that moment.
   */
  private final Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  public MyLibrarySortDialogPresenterFactory(MyLibrarySortDialogModule module,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider) {
    this.module = module;
    this.libraryConfigurationRepositoryProvider = libraryConfigurationRepositoryProvider;
  }

  public static MyLibrarySortDialogPresenterFactory create(MyLibrarySortDialogModule module,
      Provider<LibrarySettings> libraryConfigurationRepositoryProvider) {
    return new MyLibrarySortDialogPresenterFactory(module, libraryConfigurationRepositoryProvider);
  }

  public static SortOptionSelector provideMyLibrarySortDialogPresenter$app_release(
      MyLibrarySortDialogModule instance, LibrarySettings libraryConfigurationRepository) {
    // checkNotNull throws NullPointerException with this message if the module returns null; the
    // LibrarySettings argument itself is not checked here.
    return Preconditions.checkNotNull(instance.provideMyLibrarySortDialogPresenter$app_release(libraryConfigurationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SortOptionSelector get() {
    // Each call invokes the module again rather than reusing an earlier result.
    return provideMyLibrarySortDialogPresenter$app_release(module, libraryConfigurationRepositoryProvider.get());
  }
}
