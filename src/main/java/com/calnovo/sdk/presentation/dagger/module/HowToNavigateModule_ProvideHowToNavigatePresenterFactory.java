/*
 * Provides the HowToNavigateContract.ViewActions implementation by combining HowToNavigateModule
 * with a provider of ReaderCustomizationInteractor. The interactor is fetched only when get() runs
 * and is then handed to provideHowToNavigatePresenter. The module constructs the result there, and
 * a null return becomes a NullPointerException with the shown message.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor;
import com.calnovo.sdk.presentation.reader.view.HowToNavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HowToNavigateModule_ProvideHowToNavigatePresenterFactory implements Factory<HowToNavigateContract.ViewActions> {
  private final HowToNavigateModule module;

  private final Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider;

  public HowToNavigateModule_ProvideHowToNavigatePresenterFactory(HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    this.module = module;
    this.readerCustomizationInteractorProvider = readerCustomizationInteractorProvider;
  }

  public static HowToNavigateModule_ProvideHowToNavigatePresenterFactory create(HowToNavigateModule module,
      Provider<ReaderCustomizationInteractor> readerCustomizationInteractorProvider) {
    return new HowToNavigateModule_ProvideHowToNavigatePresenterFactory(module, readerCustomizationInteractorProvider);
  }

  public static HowToNavigateContract.ViewActions provideHowToNavigatePresenter(HowToNavigateModule instance,
      ReaderCustomizationInteractor readerCustomizationInteractor) {
    return Preconditions.checkNotNull(instance.provideHowToNavigatePresenter(readerCustomizationInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HowToNavigateContract.ViewActions get() {
    // Each call obtains the interactor from the provider before asking the module. The presenter
    // shares an interactor with an earlier get() only if the provider itself returns the same
    // instance.
    return provideHowToNavigatePresenter(module, readerCustomizationInteractorProvider.get());
  }
}
