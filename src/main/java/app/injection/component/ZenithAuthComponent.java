/*
 * Builds the dependency graph for the Zenith sign-in button and the sign-in and sign-up labels,
 * and hands each view its presenter. The Builder collects two modules and the application
 * component, checks them in build, and the constructor runs initialize once. initialize wires the
 * providers in dependency order: activity, then navigator, then analytics repository, then
 * presenter. The presenter and its navigator are memoized, so every inject call on one component
 * gets the same objects. The analytics repository is looked up from AppComponent each time it is
 * requested.
 */
package app.injection.component;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.NavigatorFactory;
import app.di.factory.ZenithAuthModule;
import app.di.factory.ZenithAuthPresenterFactory;
import app.navigation.AppNavigator;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabel;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabel;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the Zenith sign-in button and the sign-in and sign-up labels. One instance
 * memoizes one presenter, shared by every view injected through it.
 */
public final class ZenithAuthComponent implements AuthenticationCustomViewsComponent {
  /**
   * Wrapped in DoubleCheck in initialize, so the navigator factory always receives the same
   * Activity from this component.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  /**
   * Not memoized: each get goes back to AppComponent, so whatever that component returns is used
   * as is.
   */
  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ZenithPresenter> provideZenithAuthPresenter$app_releaseProvider;

  private ZenithAuthComponent(
      AppContextModule activityModuleParam,
      ZenithAuthModule zenithAuthModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, zenithAuthModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final AppContextModule activityModuleParam,
      final ZenithAuthModule zenithAuthModuleParam,
      final AppComponent applicationComponentParam) {
    // Order matters: each provider is passed into the next factory, so assigning the navigator
    // before this field would hand NavigatorFactory a null provider.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider =
        DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider =
        new ZenithAuthComponent.CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // Nothing is created here; the presenter is built on the first get() and DoubleCheck returns
    // that same instance afterwards.
    this.provideZenithAuthPresenter$app_releaseProvider =
        DoubleCheck.provider(
            ZenithAuthPresenterFactory.create(
                zenithAuthModuleParam,
                provideNavigator$app_releaseProvider,
                calnovoAnalyticsRepositoryProvider));
  }

  @Override
  public void inject(ZenithSignInLabel signInLabel) {
    // The first inject call, from whichever view comes first, builds the presenter and its
    // navigator; later calls reuse them.
    signInLabel.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(ZenithSignUpLabel zenithSignUpLabel) {
    zenithSignUpLabel.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  @Override
  public void inject(ZenithSignInButton signInButton) {
    signInButton.presenter = provideZenithAuthPresenter$app_releaseProvider.get();
  }

  public static final class Builder {
    private AppContextModule activityModule;

    private ZenithAuthModule zenithAuthModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null module throws at once rather than at build; calling the setter again replaces the
     * earlier module.
     */
    public Builder activityModule(AppContextModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder zenithAuthModule(ZenithAuthModule module) {
      this.zenithAuthModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(AppComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * The activity module and AppComponent are required; the presenter module defaults to a new
     * ZenithAuthModule.
     */
    public AuthenticationCustomViewsComponent build() {
      // Throws IllegalStateException if activityModule was never set; it is checked before
      // applicationComponent, so a builder missing both reports the activity module.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      // Only this module has a default, so callers may skip zenithAuthModule but not the other
      // two.
      if (zenithAuthModule == null) {
        this.zenithAuthModule = new ZenithAuthModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new ZenithAuthComponent(activityModule, zenithAuthModule, applicationComponent);
    }
  }

  /**
   * Adapts AppComponent to a Provider so ZenithAuthPresenterFactory can take the analytics
   * repository like its other dependencies.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      // A null repository from AppComponent fails here with a NullPointerException carrying this
      // message, not later inside the presenter.
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
