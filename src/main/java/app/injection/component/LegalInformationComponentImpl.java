/*
 * Builds the objects a LegalInformationActivity needs and hands the activity its presenter. The
 * Builder collects a required AppContextModule and AppComponent, plus an optional
 * LegalInformationModule. The private constructor passes these to initialize, which wires the
 * providers in dependency order. The activity, navigator and presenter providers are wrapped in
 * DoubleCheck, so each builds its value once and then reuses it, while the three repository
 * providers ask the AppComponent again on every get. Because the presenter is cached per
 * component, every inject call on one instance receives the same presenter, and a fresh presenter
 * needs a fresh component.
 */
package app.injection.component;

import android.app.Activity;

import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.LegalInformationActivityMembersInjector;

import app.analytics2.AnalyticsRepository;
import app.config.model.ConfigurationRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.LegalInformationModule;
import app.di.factory.LegalInformationPresenterFactory;
import app.di.factory.NavigatorFactory;
import app.navigation.AppNavigator;
import app.settings.mvp.LegalInformationPresenter;
import e.i.d.i.config.resources.ResourcesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class LegalInformationComponentImpl implements LegalInformationComponent {
  /**
   * This adapter over the AppComponent is not cached, so each get repeats the component call.
   */
  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * DoubleCheck memoizes this provider: the first get constructs the presenter and its navigator
   * chain, and later gets return that same object.
   */
  private Provider<LegalInformationPresenter> provideLegalInformationPresenterProvider;

  private Provider<Activity> activityProvider;

  private Provider<AppNavigator> provideNavigatorProvider;

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final AppContextModule activityModule, final LegalInformationModule legalInformationModule,
      final AppComponent applicationComponent) {
    // The activity provider must be wired before the navigator, because NavigatorFactory.create
    // receives the field itself and would otherwise be handed a still-null provider.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModule));
    this.provideNavigatorProvider = DoubleCheck.provider(NavigatorFactory.create(activityModule, activityProvider));
    // The three repository adapters must exist before the presenter factory is created on the last
    // line, for the same reason.
    this.configurationRepositoryProvider = new ConfigurationRepositoryProvider(applicationComponent);
    this.calnovoAnalyticsRepositoryProvider = new CalnovoAnalyticsRepositoryProvider(applicationComponent);
    this.resourcesRepositoryProvider = new ResourcesRepositoryProvider(applicationComponent);
    this.provideLegalInformationPresenterProvider = DoubleCheck.provider(LegalInformationPresenterFactory.create(legalInformationModule, provideNavigatorProvider, configurationRepositoryProvider, calnovoAnalyticsRepositoryProvider, resourcesRepositoryProvider));
  }

  /**
   * Returns the instance it received; inject ignores the return value.
   */
  private LegalInformationActivity injectLegalInformationActivity(
      LegalInformationActivity instance) {
    // The presenter is built on this first get, not when initialize runs, because DoubleCheck
    // defers to its factory until then.
    LegalInformationActivityMembersInjector.injectLegalInformationPresenter(instance, provideLegalInformationPresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(LegalInformationActivity activity) {
    injectLegalInformationActivity(activity);
  }

  /**
   * The constructor is private, so instances come only from Builder.build, after the required
   * inputs have been checked.
   */
  private LegalInformationComponentImpl(AppContextModule activityModuleParam,
      LegalInformationModule legalInformationModuleParam, AppComponent applicationComponentParam) {

    initialize(activityModuleParam, legalInformationModuleParam, applicationComponentParam);
  }

  public static final class Builder {
    private AppContextModule activityModule;

    private LegalInformationModule legalInformationModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule activityModule) {
      // Rejects null at once with a NullPointerException instead of failing later in build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(AppComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public LegalInformationComponent build() {
      // checkBuilderRequirement throws IllegalStateException if the context module or the
      // AppComponent was never set.
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      // The legal information module is optional: if its setter was not called, a default instance
      // is created here, so the setter may be skipped or called in any order before build.
      if (legalInformationModule == null) {
        this.legalInformationModule = new LegalInformationModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new LegalInformationComponentImpl(activityModule, legalInformationModule, applicationComponent);
    }

    public Builder legalInformationModule(LegalInformationModule legalInformationModule) {
      this.legalInformationModule = Preconditions.checkNotNull(legalInformationModule);
      return this;
    }
  }

  /**
   * Turns the AppComponent's configurationRepository method into a Provider; the other two nested
   * classes follow the same pattern for their repositories.
   */
  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      // If the AppComponent returns null, this throws a NullPointerException with this message
      // when get is called, not at build time.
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

  private static class ResourcesRepositoryProvider implements Provider<ResourcesRepository> {
    private final AppComponent applicationComponent;

    ResourcesRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ResourcesRepository get() {
      return Preconditions.checkNotNull(applicationComponent.resourcesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
