/*
 * Supplies a FirebaseRemoteConfig by delegating to ApplicationModule2 on each get() call, with no
 * other inputs.
 */
package app.di.factory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;

public final class FirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ApplicationModule2 module;

  public FirebaseRemoteConfigFactory(ApplicationModule2 module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provideFirebaseRemoteConfig$app_release(module);
  }

  public static FirebaseRemoteConfigFactory create(ApplicationModule2 module) {
    return new FirebaseRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provideFirebaseRemoteConfig$app_release(
      ApplicationModule2 module) {
    // No checkNotNull wraps this call, so whatever the module returns, null included, reaches the
    // caller unchanged.
    return module.provideFirebaseRemoteConfig$app_release();
  }
}
