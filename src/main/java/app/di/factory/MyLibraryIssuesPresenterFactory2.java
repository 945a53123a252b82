/*
 * Provides a LibraryView by handing an AnalyticsRepository, fetched from its provider on every
 * get(), to MyLibraryIssuesModule's provide method. The static provide method can also be called
 * directly with an analytics repository. On both paths a null from the module raises
 * NullPointerException with the shown message.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.state.LibraryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryIssuesPresenterFactory2 implements
        Factory<LibraryView> {
  private final MyLibraryIssuesModule module;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  public MyLibraryIssuesPresenterFactory2(MyLibraryIssuesModule module,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    this.module = module;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
  }

  public static MyLibraryIssuesPresenterFactory2 create(MyLibraryIssuesModule module,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider) {
    return new MyLibraryIssuesPresenterFactory2(module, calnovoAnalyticsRepositoryProvider);
  }

  public static LibraryView provideMyLibraryIssuesPresenter(MyLibraryIssuesModule instance,
      AnalyticsRepository calnovoAnalyticsRepository) {
    return Preconditions.checkNotNull(
        instance.provideMyLibraryIssuesPresenter(calnovoAnalyticsRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryView get() {
    // One module call per get(); the analytics repository is resolved just before it.
    return provideMyLibraryIssuesPresenter(
        module, calnovoAnalyticsRepositoryProvider.get());
  }
}
