/*
 * Supplies the ThankYouForReadingInteractor by passing a DatabaseRepository from its provider to
 * ThankYouForReadingModule.provideThankYouForReadingInteractor. Its output has the interactor type
 * that the presenter factory for the same module takes.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ThankYouForReadingInteractor;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory implements Factory<ThankYouForReadingInteractor> {
  private final ThankYouForReadingModule module;

  private final Provider<DatabaseRepository> databaseRepositoryProvider;

  public ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(
      ThankYouForReadingModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    this.module = module;
    this.databaseRepositoryProvider = databaseRepositoryProvider;
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory create(
      ThankYouForReadingModule module,
      Provider<DatabaseRepository> databaseRepositoryProvider) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingInteractorFactory(module, databaseRepositoryProvider);
  }

  public static ThankYouForReadingInteractor provideThankYouForReadingInteractor(
      ThankYouForReadingModule instance, DatabaseRepository databaseRepository) {
    // Throws a NullPointerException with the message below if the module returns null. Otherwise
    // the module's interactor is returned unchanged.
    return Preconditions.checkNotNull(instance.provideThankYouForReadingInteractor(databaseRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ThankYouForReadingInteractor get() {
    // Gets a repository from the provider on every call and asks the module for a new interactor
    // each time; nothing is stored here.
    return provideThankYouForReadingInteractor(module, databaseRepositoryProvider.get());
  }
}
