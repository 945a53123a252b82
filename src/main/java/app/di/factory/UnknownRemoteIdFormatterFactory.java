/*
 * Wraps ApplicationModule2's no-argument provider of a PlainIdFormatter as a Dagger Factory and
 * adds a null check on its result.
 */
package app.di.factory;

import e.i.b.d.a.identifier.PlainIdFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnknownRemoteIdFormatterFactory implements Factory<PlainIdFormatter> {
  private final ApplicationModule2 module;

  public UnknownRemoteIdFormatterFactory(ApplicationModule2 module) {
    this.module = module;
  }

  public static UnknownRemoteIdFormatterFactory create(ApplicationModule2 module) {
    return new UnknownRemoteIdFormatterFactory(module);
  }

  public static PlainIdFormatter provideUnknownRemoteIdFormatter$app_release(ApplicationModule2 module) {
    // Needs only the module; a null return raises a NullPointerException with this message.
    return (PlainIdFormatter)Preconditions.checkNotNull(module.provideUnknownRemoteIdFormatter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlainIdFormatter get() {
    // Asks the module again on each call, because this factory keeps no instance of its own.
    return provideUnknownRemoteIdFormatter$app_release(this.module);
  }
}
