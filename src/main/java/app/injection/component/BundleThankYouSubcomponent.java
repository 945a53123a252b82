/*
 * Builds the objects that BundleThankYouActivity needs from an activity module, a bundle module
 * and a parent AppComponent, then sets the activity's presenter. The Builder collects the three
 * inputs, and build checks them before calling the private constructor, which runs initialize once
 * to wire the providers in dependency order. The activity, navigator and presenter providers are
 * memoized per component instance, while analytics is fetched from the parent on every request.
 * Callers build one component, then call inject.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivity;
import com.calnovo.baseapplication.common.presentation.issue.view.activity.BundleThankYouActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.issue.view.BundleShopView;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.BundleModule;
import app.di.factory.BundlePresenterFactory;
import app.di.factory.NavigatorFactory;
import app.navigation.AppNavigator;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BundleThankYouSubcomponent implements BundleThankYouInjector {
  /**
   * Memoized, so every get on this component returns the same Activity, which is the one the
   * navigator factory receives.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<BundleShopView> provideBundlePresenter$app_releaseProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private BundleThankYouSubcomponent(AppContextModule activityModuleParam,
      BundleModule bundleThankYouModuleParam, AppComponent applicationComponentParam) {
    initialize(activityModuleParam, bundleThankYouModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule activityModuleParam,
      final BundleModule bundleThankYouModuleParam, final AppComponent applicationComponentParam) {
    // Assignment order matters: each factory call reads the provider fields as they are at that
    // moment, so moving a line below its first use would pass a null provider into the factory.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider = DoubleCheck.provider(NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    // The presenter depends on the navigator and analytics providers, and DoubleCheck makes it one
    // instance per component, so injecting two activities from one component gives both the same
    // presenter.
    this.provideBundlePresenter$app_releaseProvider = DoubleCheck.provider(BundlePresenterFactory.create(bundleThankYouModuleParam, provideNavigator$app_releaseProvider, calnovoAnalyticsRepositoryProvider));
  }

  @Override
  public void inject(BundleThankYouActivity activity) {
    injectBundleThankYouActivity(activity);
  }

  private BundleThankYouActivity injectBundleThankYouActivity(BundleThankYouActivity instance) {
    // The presenter is first created on this get, not in initialize, because DoubleCheck defers
    // the wrapped factory until the first request.
    BundleThankYouActivityMembersInjector.injectPresenter(instance, provideBundlePresenter$app_releaseProvider.get());
    return instance;
  }

  /**
   * Forwards each get to the parent component without caching, so how long the analytics object
   * lives is decided by the parent.
   */
  private static class CalnovoAnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
    private final AppComponent applicationComponent;

    CalnovoAnalyticsRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AnalyticsRepository get() {
      AnalyticsRepository instance = applicationComponent.calnovoAnalyticsRepository();
      // A null from the parent fails here with NullPointerException at the point of use, instead
      // of being passed into the presenter factory.
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  public static final class Builder {
    private AppContextModule activityModule;

    private BundleModule bundleThankYouModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      // Setters reject null at once, so the only way a value can be missing at build time is that
      // its setter was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder bundleThankYouModule(BundleModule bundleThankYouModule) {
      this.bundleThankYouModule = Preconditions.checkNotNull(bundleThankYouModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public BundleThankYouInjector build() {
      // All three inputs are required, and each one left unset makes build throw
      // IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(bundleThankYouModule, BundleModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new BundleThankYouSubcomponent(activityModule, bundleThankYouModule, applicationComponent);
    }
  }
}
