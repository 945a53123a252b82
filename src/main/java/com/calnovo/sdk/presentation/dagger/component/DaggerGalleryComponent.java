/*
 * Supplies GalleryActivity with the app's SharedPreferences. The builder takes an
 * ApplicationComponent, build checks that it was given, and the constructor wraps it in a provider
 * that inject then calls. Nothing is cached, so each inject asks the ApplicationComponent again.
 */
package com.calnovo.sdk.presentation.dagger.component;

import android.content.SharedPreferences;
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity;
import com.calnovo.sdk.presentation.reader.view.activity.GalleryActivity_MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for the gallery; the shared preferences come from ApplicationComponent.
 */
public final class DaggerGalleryComponent implements GalleryComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private DaggerGalleryComponent(ApplicationComponent applicationComponentParam) {
    initialize(applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApplicationComponent applicationComponentParam) {
    this.sharedPreferencesProvider = new SharedPreferencesProvider(applicationComponentParam);
  }

  @Override
  public void inject(GalleryActivity instance) {
    // Sets the activity's preferences from the provider, so build must have succeeded before any
    // activity is injected.
    GalleryActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here rather than at build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public GalleryComponent build() {
      // Throws IllegalStateException if applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGalleryComponent(applicationComponent);
    }
  }

  private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
    private final ApplicationComponent applicationComponent;

    SharedPreferencesProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public SharedPreferences get() {
      // A null from ApplicationComponent throws NullPointerException with this message rather than
      // being injected.
      return Preconditions.checkNotNull(applicationComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
