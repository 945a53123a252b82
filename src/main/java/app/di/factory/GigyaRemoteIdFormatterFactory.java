/*
 * Supplies a RawIdFormatter straight from ApplicationModule2, whose provide method takes no
 * dependencies. The get method forwards to the static method, which calls the module and turns a
 * null result into a NullPointerException.
 */
package app.di.factory;

import e.i.b.d.a.identifier.RawIdFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GigyaRemoteIdFormatterFactory implements Factory<RawIdFormatter> {
  private final ApplicationModule2 module;

  public GigyaRemoteIdFormatterFactory(ApplicationModule2 module) {
    this.module = module;
  }

  public static GigyaRemoteIdFormatterFactory create(ApplicationModule2 module) {
    return new GigyaRemoteIdFormatterFactory(module);
  }

  public static RawIdFormatter provideGigyaRemoteIdFormatter$app_release(
      ApplicationModule2 instance) {
    return Preconditions.checkNotNull(instance.provideGigyaRemoteIdFormatter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RawIdFormatter get() {
    return provideGigyaRemoteIdFormatter$app_release(module);
  }
}
