/*
 * Supplies CalnovoCoroutineDispatchers from ApplicationModule.provideCoroutineDispatchers, which
 * takes no arguments, so the factory holds only the module and no Providers.
 */
package com.calnovo.sdk.presentation.dagger.module;

import app.coroutine.CalnovoCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCoroutineDispatchersFactory implements Factory<CalnovoCoroutineDispatchers> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCoroutineDispatchersFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CalnovoCoroutineDispatchers get() {
    return provideCoroutineDispatchers(module);
  }

  public static ApplicationModule_ProvideCoroutineDispatchersFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideCoroutineDispatchersFactory(module);
  }

  public static CalnovoCoroutineDispatchers provideCoroutineDispatchers(ApplicationModule instance) {
    // Returns the module's object unchanged, or throws NullPointerException with this message if
    // the module returned null.
    return Preconditions.checkNotNull(instance.provideCoroutineDispatchers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
