/*
 * Supplies an ExpirationDatesInteractor from PaymentModule, given a DateOptions taken from a
 * provider at get time. The static provide method calls the module and throws a
 * NullPointerException if it returns null.
 */
package app.di.factory;

import app.domain.interactor.ExpirationDatesInteractor;
import app.locale.data.DateOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeInteractorFactory implements Factory<ExpirationDatesInteractor> {
  private final PaymentModule module;

  private final Provider<DateOptions> timeRepositoryProvider;

  public TimeInteractorFactory(PaymentModule module,
      Provider<DateOptions> timeRepositoryProvider) {
    this.module = module;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  public static TimeInteractorFactory create(PaymentModule module,
      Provider<DateOptions> timeRepositoryProvider) {
    return new TimeInteractorFactory(module, timeRepositoryProvider);
  }

  public static ExpirationDatesInteractor provideTimeInteractor$app_release(PaymentModule instance,
      DateOptions timeRepository) {
    return Preconditions.checkNotNull(instance.provideTimeInteractor$app_release(timeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExpirationDatesInteractor get() {
    // Pulls a fresh DateOptions from the provider on every call before invoking the module.
    return provideTimeInteractor$app_release(module, timeRepositoryProvider.get());
  }
}
