/*
 * Supplies the ContentResolver returned by AppModule.providesContentResolver, calling that module
 * method again on every get() and rejecting a null result with a NullPointerException.
 */
package app.di.factory;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory<ContentResolver> {
  private final AppModule module;

  public ContentResolverFactory(AppModule module) {
    this.module = module;
  }

  public static ContentResolverFactory create(AppModule module) {
    return new ContentResolverFactory(module);
  }

  public static ContentResolver providesContentResolver(AppModule instance) {
    // checkNotNull turns a null from the module into an exception at injection time instead of
    // letting a null ContentResolver reach callers.
    return Preconditions.checkNotNull(instance.providesContentResolver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContentResolver get() {
    return providesContentResolver(module);
  }
}
