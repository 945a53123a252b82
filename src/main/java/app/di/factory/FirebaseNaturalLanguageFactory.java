/*
 * Hands out the FirebaseNaturalLanguage value made by ApplicationModule2, through get on a factory
 * built by create or through the static helper given a module.
 */
package app.di.factory;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;

public final class FirebaseNaturalLanguageFactory implements Factory<FirebaseNaturalLanguage> {
  private final ApplicationModule2 module;

  public FirebaseNaturalLanguageFactory(ApplicationModule2 module) {
    this.module = module;
  }

  @Override
  public FirebaseNaturalLanguage get() {
    // No null check wraps this call, so whatever the module returns reaches the caller as is.
    return module.provideFirebaseNaturalLanguage$app_release();
  }

  public static FirebaseNaturalLanguageFactory create(ApplicationModule2 module) {
    return new FirebaseNaturalLanguageFactory(module);
  }

  public static FirebaseNaturalLanguage provideFirebaseNaturalLanguage$app_release(
      ApplicationModule2 instance) {
    return instance.provideFirebaseNaturalLanguage$app_release();
  }
}
