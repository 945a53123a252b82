/*
 * Supplies the thank-you-for-reading presenter, typed as ThankYouForReadingContract.ViewActions.
 * It resolves a view, the interactor, CalnovoProPreferences and coroutine dispatchers, then hands
 * them to ThankYouForReadingModule.provideThankYouForReadingPresenter. The interactor input has
 * the type that ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory produces from
 * the same module. Direct callers of the static method skip the providers but still pass through
 * the same null check.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.CalnovoProPreferences;
import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import app.coroutine.CalnovoCoroutineDispatchers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory implements Factory<ThankYouForReadingContract.ViewActions> {
  private final ThankYouForReadingModule module;

  private final Provider<ThankYouForReadingContract.View> contractProvider;

  /**
   * Has the ThankYouForReadingInteractor type that the interactor factory for this module
   * supplies.
   */
  private final Provider<ThankYouForReadingInteractor> interactorProvider;

  private final Provider<CalnovoProPreferences> calnovoProPreferencesProvider;

  private final Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider;

  public ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(
      ThankYouForReadingModule module,
      Provider<ThankYouForReadingContract.View> contractProvider,
      Provider<ThankYouForReadingInteractor> interactorProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    this.module = module;
    this.contractProvider = contractProvider;
    this.interactorProvider = interactorProvider;
    this.calnovoProPreferencesProvider = calnovoProPreferencesProvider;
    this.calnovoCoroutineDispatchersProvider = calnovoCoroutineDispatchersProvider;
  }

  /**
   * Parameter order is module, view, interactor, preferences, dispatchers. Each has a different
   * type, so a swapped argument fails to compile.
   */
  public static ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory create(
      ThankYouForReadingModule module,
      Provider<ThankYouForReadingContract.View> contractProvider,
      Provider<ThankYouForReadingInteractor> interactorProvider,
      Provider<CalnovoProPreferences> calnovoProPreferencesProvider,
      Provider<CalnovoCoroutineDispatchers> calnovoCoroutineDispatchersProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingPresenterFactory(module, contractProvider, interactorProvider, calnovoProPreferencesProvider, calnovoCoroutineDispatchersProvider);
  }

  /**
   * If the module returns null, a NullPointerException with the message below is thrown before the
   * value reaches the caller.
   */
  public static ThankYouForReadingContract.ViewActions provideThankYouForReadingPresenter(
      ThankYouForReadingModule instance, ThankYouForReadingContract.View contract,
      ThankYouForReadingInteractor interactor, CalnovoProPreferences calnovoProPreferences,
      CalnovoCoroutineDispatchers calnovoCoroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideThankYouForReadingPresenter(contract, interactor, calnovoProPreferences, calnovoCoroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThankYouForReadingContract.ViewActions get() {
    // Every call resolves all four providers, left to right, before calling the module. If any
    // provider throws, no presenter is built, and no presenter is kept between calls.
    return provideThankYouForReadingPresenter(module, contractProvider.get(), interactorProvider.get(), calnovoProPreferencesProvider.get(), calnovoCoroutineDispatchersProvider.get());
  }
}
