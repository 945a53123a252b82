/*
 * Exposes Android SharedPreferences from AppModule's providesUserPreferences, called with no
 * arguments on every get(); a null return throws NullPointerException with the shown message.
 */
package app.di.factory;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  public UserPreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static UserPreferencesFactory create(AppModule module) {
    return new UserPreferencesFactory(module);
  }

  public static SharedPreferences providesUserPreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesUserPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    // This class holds no preferences object; any reuse comes from the module.
    return providesUserPreferences(module);
  }
}
