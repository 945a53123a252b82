/*
 * Supplies the thank-you-for-reading view to dependency injection by asking
 * ThankYouForReadingModule for it and rejecting a null result.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThankYouForReadingModule_ProvideThankYouForReadingViewFactory implements Factory<ThankYouForReadingContract.View> {
  private final ThankYouForReadingModule module;

  public ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(
      ThankYouForReadingModule module) {
    this.module = module;
  }

  @Override
  public ThankYouForReadingContract.View get()  {
    // Each call asks the module again, so whether the same view comes back each time depends on
    // the module.
    return provideThankYouForReadingView(module);
  }

  public static ThankYouForReadingModule_ProvideThankYouForReadingViewFactory create(
      ThankYouForReadingModule module) {
    return new ThankYouForReadingModule_ProvideThankYouForReadingViewFactory(module);
  }

  public static ThankYouForReadingContract.View provideThankYouForReadingView(
      ThankYouForReadingModule instance)  {
    // If the module returns null, this throws NullPointerException with this message, so callers
    // never receive a null view by this route.
    return Preconditions.checkNotNull(instance.provideThankYouForReadingView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
