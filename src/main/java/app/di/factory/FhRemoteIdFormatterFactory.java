/*
 * Hands out the PassThroughIdFormatter that ApplicationModule2 provides. It needs no other
 * dependencies, so get() is a direct call to the module through the null-checking static method.
 */
package app.di.factory;

import e.i.b.d.a.identifier.PassThroughIdFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FhRemoteIdFormatterFactory implements Factory<PassThroughIdFormatter> {
  private final ApplicationModule2 module;

  public FhRemoteIdFormatterFactory(ApplicationModule2 module) {
    this.module = module;
  }

  @Override
  public PassThroughIdFormatter get() {
    return provideFhRemoteIdFormatter$app_release(module);
  }

  public static FhRemoteIdFormatterFactory create(ApplicationModule2 module) {
    return new FhRemoteIdFormatterFactory(module);
  }

  public static PassThroughIdFormatter provideFhRemoteIdFormatter$app_release(
    ApplicationModule2 instance) {
    // If the module returns null, a NullPointerException is thrown here with this message.
    return Preconditions.checkNotNull(
        instance.provideFhRemoteIdFormatter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
