/*
 * Supplies an ApplicationPresenter by fetching one ApplicationInteractor from its provider on each
 * get and passing it to the stored module's provider method, whose result must not be null.
 */
package app.di;

import app.initialization.interactor.ApplicationInteractor;
import app.presenter.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationPresenterFactory implements Factory<ApplicationPresenter> {
  private final ApplicationModule2 module;

  private final Provider<ApplicationInteractor> applicationInteractorProvider;

  public ApplicationPresenterFactory(ApplicationModule2 module,
      Provider<ApplicationInteractor> applicationInteractorProvider) {
    this.module = module;
    this.applicationInteractorProvider = applicationInteractorProvider;
  }

  @Override
  public ApplicationPresenter get() {
    // Each call asks the provider for an interactor again, so one presenter is built per get from
    // whatever interactor the provider returns at that moment.
    return provideApplicationPresenter$app_release(module, applicationInteractorProvider.get());
  }

  public static ApplicationPresenterFactory create(ApplicationModule2 module,
      Provider<ApplicationInteractor> applicationInteractorProvider) {
    return new ApplicationPresenterFactory(module, applicationInteractorProvider);
  }

  public static ApplicationPresenter provideApplicationPresenter$app_release(
      ApplicationModule2 instance,
      ApplicationInteractor applicationInteractor) {
    // A null from the module is thrown as a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideApplicationPresenter$app_release(applicationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
