/*
 * Supplies the my-library sort dialog with its sort-option presenter. That presenter is cached by
 * DoubleCheck and built from the dialog module plus library settings read from the AppComponent.
 * Every dialog injected through one component instance therefore gets the same SortOptionSelector.
 */
package app.injection.component;

import com.calnovo.baseapplication.common.presentation.mylibrary.view.SortOptionSelector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CustomViewMembersInjector;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.MyLibrarySortDialogFragment;

import app.di.factory.FragmentModule;
import app.di.factory.MyLibrarySortDialogModule;
import app.di.factory.MyLibrarySortDialogPresenterFactory;
import app.library.settings.LibrarySettings;
import dagger.internal.DoubleCheck;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import javax.inject.Provider;

public final class MyLibrarySortDialogComponent implements MyLibraryCustomComponent {
  private Provider<LibrarySettings> libraryConfigurationRepositoryProvider;

  private Provider<SortOptionSelector> provideMyLibrarySortDialogPresenterProvider;

  private MyLibrarySortDialogComponent(MyLibrarySortDialogModule myLibrarySortDialogModule,
      AppComponent appComponent) {

    initialize(myLibrarySortDialogModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyLibrarySortDialogModule myLibrarySortDialogModule,
      final AppComponent appComponent) {
    this.libraryConfigurationRepositoryProvider = new LibraryConfigurationRepositoryProvider(appComponent);
    // The presenter factory captures the settings provider at this point, so that provider must
    // already be assigned on the line above.
    this.provideMyLibrarySortDialogPresenterProvider = DoubleCheck.provider(MyLibrarySortDialogPresenterFactory.create(myLibrarySortDialogModule, libraryConfigurationRepositoryProvider));
  }

  private MyLibrarySortDialogFragment injectMyLibrarySortDialogFragment(
      MyLibrarySortDialogFragment instance) {
    // The first get creates and caches the selector; later injections on this component reuse that
    // instance.
    CustomViewMembersInjector.injectPresenter(instance, provideMyLibrarySortDialogPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(MyLibrarySortDialogFragment myLibrarySortDialogFragment) {
    injectMyLibrarySortDialogFragment(myLibrarySortDialogFragment);
  }

  public static final class Builder {
    private MyLibrarySortDialogModule myLibrarySortDialogModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * Accepts a FragmentModule only to check that it is non-null. It is not stored, so build
     * neither requires nor uses it.
     */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      checkNotNull(fragmentModule);
      return this;
    }

    public Builder myLibrarySortDialogModule(MyLibrarySortDialogModule myLibrarySortDialogModule) {
      this.myLibrarySortDialogModule = checkNotNull(myLibrarySortDialogModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Only the dialog module and application component are required; a missing one gives an
     * IllegalStateException.
     */
    public MyLibraryCustomComponent build() {
      checkBuilderRequirement(myLibrarySortDialogModule, MyLibrarySortDialogModule.class);
      checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new MyLibrarySortDialogComponent(myLibrarySortDialogModule, applicationComponent);
    }
  }

  /**
   * Each get asks the AppComponent for the settings anew; a null becomes a NullPointerException
   * with the shown message.
   */
  private static class LibraryConfigurationRepositoryProvider implements Provider<LibrarySettings> {
    private final AppComponent applicationComponent;

    LibraryConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public LibrarySettings get() {
      return checkNotNull(applicationComponent.libraryConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
