package app.di.factory;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Android Resources instance supplied by AppModule. It takes no
 * dependencies, and each get() calls the module again.
 */
public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  public ResourcesFactory(AppModule module) {
    this.module = module;
  }

  public static ResourcesFactory create(AppModule module) {
    return new ResourcesFactory(module);
  }

  public static Resources providesResources(AppModule module) {
    // A null return from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(module.providesResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Resources get() {
    return providesResources(module);
  }
}
