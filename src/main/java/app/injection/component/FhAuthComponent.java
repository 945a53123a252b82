/*
 * Builds the object graph that gives the sign-in and sign-up buttons their presenters. A Builder
 * collects an AppContextModule, an optional FhAuthPresenterModule and an AppComponent. The private
 * constructor then runs initialize to wire the providers. An activity-backed navigator is shared
 * by both presenters, while the configuration and analytics repositories are fetched from the
 * AppComponent on each get(). Each presenter is wrapped in DoubleCheck, so every button injected
 * through one component instance gets the same presenter of its kind.
 */
package app.injection.component;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.FHAuthSignInPresenterFactory;
import app.di.factory.FHAuthSignUpPresenterFactory;
import app.di.factory.FhAuthPresenterModule;
import app.di.factory.NavigatorFactory;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPartialSignInPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FHSignInButtonMembersInjector;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignUpButtonMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FhAuthComponent implements AuthenticationFieldsComponent {
  /**
   * Memoized activity provider; in this class its only consumer is the navigator factory.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<FHPresenter> provideFHAuthSignInPresenter$app_releaseProvider;

  private Provider<FHPartialSignInPresenter> provideFHAuthSignUpPresenter$app_releaseProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * required module and component are non-null.
   */
  private FhAuthComponent(
      AppContextModule activityModuleParam,
      FhAuthPresenterModule fHAuthActionsModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, fHAuthActionsModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final AppContextModule activityModuleParam,
      final FhAuthPresenterModule fHAuthActionsModuleParam,
      final AppComponent applicationComponentParam) {
    // Activity and navigator are assigned first because both presenter factories below capture the
    // navigator field's current value; assigning it after them would hand them null.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    // This delegating provider keeps the AppComponent and calls its accessor on every get()
    // without caching; only the DoubleCheck-wrapped providers are memoized.
    this.calnovoAnalyticsRepositoryProvider =
        new FhAuthComponent.CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // The sign-up presenter gets the navigator and analytics but no configuration repository,
    // unlike the sign-in presenter below.
    this.provideFHAuthSignUpPresenter$app_releaseProvider =
        DoubleCheck.provider(
            FHAuthSignUpPresenterFactory.create(
                fHAuthActionsModuleParam,
                provideNavigator$app_releaseProvider,
                calnovoAnalyticsRepositoryProvider));
    this.configurationRepositoryProvider =
        new FhAuthComponent.ConfigurationRepositoryProvider(applicationComponentParam);
    this.provideFHAuthSignInPresenter$app_releaseProvider =
        DoubleCheck.provider(
            FHAuthSignInPresenterFactory.create(
                fHAuthActionsModuleParam,
                provideNavigator$app_releaseProvider,
                configurationRepositoryProvider,
                calnovoAnalyticsRepositoryProvider));
  }

  /**
   * The provider's get() builds the presenter on first use and returns that instance afterwards,
   * so two sign-in buttons injected from one component share a presenter.
   */
  private FHSignInButton injectFHSignInButton(FHSignInButton instance) {
    FHSignInButtonMembersInjector.injectPresenter(
        instance, provideFHAuthSignInPresenter$app_releaseProvider.get());
    return instance;
  }

  private FhSignUpButton injectFHSignUpButton(FhSignUpButton instance) {
    FhSignUpButtonMembersInjector.injectPresenter(
        instance, provideFHAuthSignUpPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(FHSignInButton fhSignInButton) {
    injectFHSignInButton(fhSignInButton);
  }

  @Override
  public void inject(FhSignUpButton fhSignUpButton) {
    injectFHSignUpButton(fhSignUpButton);
  }

  public static final class Builder {
    private AppContextModule activityModule;

    private FhAuthPresenterModule fHAuthActionsModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Optional: if this is never called, build() creates a default FhAuthPresenterModule. A null
     * argument throws NullPointerException here rather than at build time.
     */
    public Builder fHAuthActionsModule(
        FhAuthPresenterModule module) {
      this.fHAuthActionsModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(AppComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * activityModule and applicationComponent are required; if either setter was skipped,
     * checkBuilderRequirement throws IllegalStateException naming the missing class.
     */
    public AuthenticationFieldsComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      if (fHAuthActionsModule == null) {
        this.fHAuthActionsModule = new FhAuthPresenterModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new FhAuthComponent(activityModule, fHAuthActionsModule, applicationComponent);
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      // A null from the AppComponent accessor becomes a NullPointerException with this message
      // when a consumer calls get(), not when the component is built.
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
