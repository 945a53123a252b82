/*
 * Wraps FirebaseNaturalLanguage into a LanguageIdentifierManager via the module; the Firebase
 * instance is taken from a provider on each get(), so this factory holds no Firebase state of its
 * own.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage;
import com.calnovo.sdk.utils.LanguageIdentifierManager;

import dagger.internal.Factory;
import dependency.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLanguageIdentifierManagerFactory implements Factory<LanguageIdentifierManager> {
  private final ApplicationModule module;

  /**
   * Source of the FirebaseNaturalLanguage handle; it is read only inside get(), not at
   * construction, so building this factory does not touch Firebase.
   */
  private final Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider;

  public ApplicationModule_ProvideLanguageIdentifierManagerFactory(ApplicationModule module,
      Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    this.module = module;
    this.firebaseNaturalLanguageProvider = firebaseNaturalLanguageProvider;
  }

  @Override
  public LanguageIdentifierManager get() {
    return Preconditions.checkNotNull(
        module.provideLanguageIdentifierManager(firebaseNaturalLanguageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLanguageIdentifierManagerFactory create(ApplicationModule module,
      Provider<FirebaseNaturalLanguage> firebaseNaturalLanguageProvider) {
    return new ApplicationModule_ProvideLanguageIdentifierManagerFactory(module, firebaseNaturalLanguageProvider);
  }

  /**
   * Static path for a caller that already holds the FirebaseNaturalLanguage instance; it calls the
   * module once and passes the same null-return message as get().
   */
  public static LanguageIdentifierManager provideLanguageIdentifierManager(ApplicationModule instance,
      FirebaseNaturalLanguage firebaseNaturalLanguage) {
    return Preconditions.checkNotNull(
        instance.provideLanguageIdentifierManager(firebaseNaturalLanguage), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
