/*
 * Supplies a FirebaseNaturalLanguage instance from
 * ApplicationModule.provideFirebaseNaturalLanguage, which takes no arguments.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideFirebaseNaturalLanguageFactory implements Factory<FirebaseNaturalLanguage> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseNaturalLanguageFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseNaturalLanguage get() {
    return provideFirebaseNaturalLanguage(module);
  }

  public static ApplicationModule_ProvideFirebaseNaturalLanguageFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseNaturalLanguageFactory(module);
  }

  public static FirebaseNaturalLanguage provideFirebaseNaturalLanguage(ApplicationModule instance) {
    // No null check is applied here, unlike most factories in this package, so whatever the module
    // returns, including null, goes straight to the caller.
    return instance.provideFirebaseNaturalLanguage();
  }
}
