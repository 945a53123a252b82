/*
 * Supplies an IssueMoreInfoInteractor from the module, built around a single AnalyticsRepository.
 * get() reads that repository from its provider and passes it through the static
 * providesInteractor. The static method rejects a null module result, and no instance is kept
 * between calls.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.domain.interactor.IssueMoreInfoInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalnovoAnalyticsInteractorFactory implements Factory<IssueMoreInfoInteractor> {
  private final IssueMoreInfoModule module;

  private final Provider<AnalyticsRepository> calnovoAnalyticsRepositoyProvider;

  public CalnovoAnalyticsInteractorFactory(IssueMoreInfoModule module,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoyProvider) {
    this.module = module;
    this.calnovoAnalyticsRepositoyProvider = calnovoAnalyticsRepositoyProvider;
  }

  @Override
  public IssueMoreInfoInteractor get() {
    // The repository provider is consulted on each call, so whether instances are shared depends
    // on that provider, not on this factory.
    return providesInteractor(module, calnovoAnalyticsRepositoyProvider.get());
  }

  public static CalnovoAnalyticsInteractorFactory create(IssueMoreInfoModule module,
      Provider<AnalyticsRepository> calnovoAnalyticsRepositoyProvider) {
    return new CalnovoAnalyticsInteractorFactory(module, calnovoAnalyticsRepositoyProvider);
  }

  public static IssueMoreInfoInteractor providesInteractor(IssueMoreInfoModule instance,
      AnalyticsRepository calnovoAnalyticsRepositoy) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providesInteractor(calnovoAnalyticsRepositoy), "Cannot return null from a non-@Nullable @Provides method");
  }
}
