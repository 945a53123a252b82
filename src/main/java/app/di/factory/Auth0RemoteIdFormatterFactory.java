/*
 * Wraps ApplicationModule2's no-argument provider method in a Factory; each get() calls the module
 * again, so whether callers share one Auth0IdFormatter depends on the module, not on this class.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import e.i.b.d.a.identifier.Auth0IdFormatter;

public final class Auth0RemoteIdFormatterFactory implements Factory<Auth0IdFormatter> {
  private final ApplicationModule2 module;

  public Auth0RemoteIdFormatterFactory(ApplicationModule2 module) {
    this.module = module;
  }

  public static Auth0RemoteIdFormatterFactory create(ApplicationModule2 module) {
    return new Auth0RemoteIdFormatterFactory(module);
  }

  public static Auth0IdFormatter provideAuth0RemoteIdFormatter$app_release(ApplicationModule2 instance) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.provideAuth0RemoteIdFormatter$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Auth0IdFormatter get() {
    return provideAuth0RemoteIdFormatter$app_release(module);
  }
}
