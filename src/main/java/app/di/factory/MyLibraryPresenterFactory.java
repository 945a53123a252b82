/*
 * Creates a LibraryPresenter by resolving a view contract, a LibraryInteractor, an
 * AnalyticsRepository and the coroutine dispatchers, then calling MyLibraryModule4's provide
 * method with them. The view comes through a provider like the services do, so each get() builds
 * the presenter around whatever view the provider returns at that moment. Every get() call runs
 * the module again, and the static provide method turns a null result into a NullPointerException.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.LibraryInteractor;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.LibraryPresenter;
import com.calnovo.baseapplication.common.presentation.mylibrary.view.MyLibraryView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLibraryPresenterFactory implements Factory<LibraryPresenter> {
  /**
   * Receiver for each providePresenter$app_release call; the factory keeps no other state besides
   * the four providers.
   */
  private final MyLibraryModule4 module;

  /**
   * Provides the MyLibraryView passed first to the module; it is resolved before the interactor,
   * analytics and dispatchers on every get().
   */
  private final Provider<MyLibraryView> contractProvider;

  private final Provider<LibraryInteractor> libraryIssuesInteractorProvider;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Supplies the dispatchers handed to the presenter as its last argument; this factory only
   * forwards them and runs nothing on them.
   */
  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public MyLibraryPresenterFactory(MyLibraryModule4 module,
      Provider<MyLibraryView> contractProvider,
      Provider<LibraryInteractor> libraryIssuesInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.libraryIssuesInteractorProvider = libraryIssuesInteractorProvider;
    this.calnovoAnalyticsRepositoryProvider = calnovoAnalyticsRepositoryProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  public static MyLibraryPresenterFactory create(MyLibraryModule4 module,
      Provider<MyLibraryView> contractProvider,
      Provider<LibraryInteractor> libraryIssuesInteractorProvider,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new MyLibraryPresenterFactory(module, contractProvider, libraryIssuesInteractorProvider, calnovoAnalyticsRepositoryProvider, calnovoCoroutineDispatchersProvider);
  }

  public static LibraryPresenter providePresenter$app_release(MyLibraryModule4 instance,
      MyLibraryView contract, LibraryInteractor libraryIssuesInteractor,
      AnalyticsRepository calnovoAnalyticsRepository,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    // Static entry point that callers holding ready-made dependencies can use; checkNotNull throws
    // a NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(instance.providePresenter$app_release(contract, libraryIssuesInteractor, calnovoAnalyticsRepository, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryPresenter get() {
    // Resolves all four providers in argument order; an exception from any of them stops the call
    // before the module runs.
    return providePresenter$app_release(module, contractProvider.get(), libraryIssuesInteractorProvider.get(), calnovoAnalyticsRepositoryProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
