/*
 * Gives three sign-in and sign-up views the presenter they need, and all three share one
 * presenter. The Builder gathers the two modules and the application component, and the private
 * constructor passes them to initialize. initialize builds the providers in dependency order:
 * activity, then navigator, then the analytics delegate, then the presenter. The presenter
 * provider is memoized, so every inject call on one component instance hands out the same
 * presenter. Each inject method only forwards to a private helper that sets that presenter on the
 * view.
 */
package app.injection.component;

import android.app.Activity;

import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.GigyaAuthModule;
import app.di.factory.GigyaAuthPresenterFactory;
import app.di.factory.NavigatorFactory;

import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAlreadyHaveAccountButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthPresenter;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthSignInLabelMembers;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaAuthSignUpLabelMembers;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaDontHaveAccountButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButton;
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.GigyaSignInButtonMembers;

import app.analytics2.AnalyticsRepository;
import app.navigation.AppNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GigyaAuthComponent implements AuthenticationCustomViewsComponent2 {
  /**
   * Memoized activity from the activity module. It is assigned first because the navigator factory
   * is built from this field.
   */
  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> navigatorProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<GigyaAuthPresenter> gigyaAuthPresenterProvider;

  public static Builder builder() {
    return new Builder();
  }

  // Builds the shared Gigya presenter from the activity navigator and the app's analytics repository.
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppContextModule activityModuleParam,
      final GigyaAuthModule gigyaAuthModuleParam,
      final AppComponent applicationComponentParam) {
    // Order matters here: each factory receives the provider fields assigned above it. Moving a
    // line up would hand a factory a field that is still null.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.navigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activityProvider));
    // Not memoized, so each get asks the application component again. The presenter provider below
    // stores the repository it receives when the presenter is built.
    this.calnovoAnalyticsRepositoryProvider = new AnalyticsProvider(applicationComponentParam);
    // DoubleCheck creates the presenter on the first get and returns that instance afterwards.
    // This is why all three views on one component share it.
    this.gigyaAuthPresenterProvider = DoubleCheck.provider(GigyaAuthPresenterFactory.create(gigyaAuthModuleParam, navigatorProvider, calnovoAnalyticsRepositoryProvider));
  }

  /**
   * Uses the sign-in-label members injector for the already-have-account button. The argument is
   * returned unchanged.
   */
  private GigyaAlreadyHaveAccountButton injectGigyaAuthSignInLabel(
      GigyaAlreadyHaveAccountButton instance) {
    // The first call to get, from whichever view comes first, creates the presenter, along with
    // the memoized activity and navigator.
    GigyaAuthSignInLabelMembers.injectPresenter(instance, gigyaAuthPresenterProvider.get());
    return instance;
  }

  private GigyaDontHaveAccountButton injectGigyaAuthSignUpLabel(
      GigyaDontHaveAccountButton instance) {
    GigyaAuthSignUpLabelMembers.injectPresenter(instance, gigyaAuthPresenterProvider.get());
    return instance;
  }

  private GigyaSignInButton injectGigyaSignInButton(GigyaSignInButton instance) {
    GigyaSignInButtonMembers.injectPresenter(instance, gigyaAuthPresenterProvider.get());
    return instance;
  }

  /**
   * The result of the helper is discarded. Injection works only by mutating the passed view.
   */
  @Override
  public void inject(GigyaSignInButton signInButton) {
    injectGigyaSignInButton(signInButton);
  }

  /**
   * Private, so only Builder.build can create a component, and only after its requirement checks.
   */
  private GigyaAuthComponent(
      AppContextModule activityModuleParam,
      GigyaAuthModule gigyaAuthModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, gigyaAuthModuleParam, applicationComponentParam);
  }

  @Override
  public void inject(GigyaAlreadyHaveAccountButton gigyaAuthSignInLabel) {
    injectGigyaAuthSignInLabel(gigyaAuthSignInLabel);
  }

  @Override
  public void inject(GigyaDontHaveAccountButton nnGigyaAuthSignUpLabel) {
    injectGigyaAuthSignUpLabel(nnGigyaAuthSignUpLabel);
  }

  /**
   * Collects the component's inputs. Each setter can be called again, and the last value wins.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private GigyaAuthModule gigyaAuthModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      // Rejects null at once with a NullPointerException instead of failing later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder gigyaAuthModule(GigyaAuthModule gigyaAuthModule) {
      this.gigyaAuthModule = Preconditions.checkNotNull(gigyaAuthModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The activity module and the application component must be set, or an IllegalStateException
     * is thrown. The Gigya module is optional.
     */
    public AuthenticationCustomViewsComponent2 build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      // With no module supplied, a fresh default GigyaAuthModule is used, built with its
      // no-argument constructor.
      if(gigyaAuthModule == null) {
        this.gigyaAuthModule = new GigyaAuthModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new GigyaAuthComponent(activityModule, gigyaAuthModule, applicationComponent);
    }
  }

  /**
   * Adapts the application component's analytics accessor to a Provider. It caches nothing.
   */
  private static class AnalyticsProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    AnalyticsProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      // Throws a NullPointerException with this message if the application component returns null.
      return Preconditions.checkNotNull(applicationComponent.calnovoAnalyticsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
