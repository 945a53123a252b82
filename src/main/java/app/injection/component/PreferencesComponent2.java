/*
 * Assembles the dependency graph behind the reading-preferences screen and injects its presenter
 * into PreferencesActivity. A Builder requires an AppContextModule, a PreferencesModule and an
 * AppComponent. The private constructor then runs initialize, which wires providers in dependency
 * order. The review controller and shortcut presenter feed an IssueDownloadManager, which joins
 * several AppComponent repositories in the preferences interactor. That interactor, with the view,
 * navigator and resources repository, feeds the presenter. Module-built providers are wrapped in
 * DoubleCheck and so are created once per component, while AppComponent-backed providers fetch
 * again on every get().
 */
package app.injection.component;

import android.app.Activity;

import app.analytics2.AnalyticsRepository;
import app.component.AppComponentHost;
import app.config.model.ConfigurationRepository;
import e.i.d.i.config.resources.ResourcesRepository;
import app.di.factory.ActivityFactory;
import app.di.factory.AppContextModule;
import app.di.factory.LauncherShortcutsInteractorFactory;
import app.di.factory.LauncherShortcutsRepositoryFactory;
import app.di.factory.NavigatorFactory;
import app.di.factory.PlayStoreReviewInteractorFactory;
import app.di.factory.PreferencesInteractorFactory;
import app.di.factory.PreferencesModule;
import app.di.factory.PreferencesPresenterFactory;
import app.di.factory.PreferencesViewFactory;
import app.di.factory.CalnovoSdkInteractorFactory;
import app.domain.interactor.ReaderSettingsRepository;
import app.domain.interactor.IssueDownloadManager;
import app.navigation.AppNavigator;
import app.reader.settings.IssueRepository2;
import app.reader.settings.ReaderSettings;
import e.i.e.review.flow.ReviewFlowController;
import app.settings.mvp.ReadingPreferencesPresenter;
import app.settings.mvp.ReadingPreferencesView;
import app.shortcut.presenter.ShortcutPresenter;
import app.shortcut.repository.ShortcutRepository;
import app.user.repository.UserManagerRepository;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivity;
import com.calnovo.baseapplication.common.presentation.settings.view.activity.PreferencesActivityMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesComponent2 implements PreferencesComponent {
  /**
   * Assigned late in initialize, after the interactors, because only the navigator uses it.
   */
  private Provider<Activity> activity$app_releaseProvider;

  private Provider<AppNavigator> provideNavigator$app_releaseProvider;

  private Provider<ReviewFlowController> providePlayStoreReviewInteractor$app_releaseProvider;

  private Provider<ReadingPreferencesView> providePreferencesView$app_releaseProvider;

  private Provider<ReadingPreferencesPresenter> providePreferencesPresenter$app_releaseProvider;

  private Provider<ShortcutRepository> provideLauncherShortcutsRepository$app_releaseProvider;

  private Provider<ShortcutPresenter> provideLauncherShortcutsInteractor$app_releaseProvider;

  /**
   * Field name and type differ; it holds the IssueDownloadManager built from the IssueRepository2
   * source, the review controller and the shortcut presenter.
   */
  private Provider<IssueDownloadManager> provideCalnovoSdkInteractor$app_releaseProvider;

  private Provider<ReaderSettingsRepository> providePreferencesInteractor$app_releaseProvider;

  /**
   * This field and those below it delegate to AppComponent accessors and hold no cached value.
   */
  private Provider<UserManagerRepository> userManagerRepositoryProvider;

  private Provider<IssueRepository2> calnovoSdkRepositoryProvider;

  private Provider<ReaderSettings> readerConfigurationRepositoryProvider;

  private Provider<AnalyticsRepository> calnovoAnalyticsRepositoryProvider;

  private Provider<ConfigurationRepository> configurationRepositoryProvider;

  private Provider<AppComponentHost> appProvider;

  private Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * Private so that instances come only from Builder.build(), after all three inputs have been
   * checked.
   */
  private PreferencesComponent2(
      AppContextModule activityModuleParam,
      PreferencesModule preferencesModuleParam,
      AppComponent applicationComponentParam) {
    initialize(activityModuleParam, preferencesModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures the Provider fields passed to it at the time of
   * the call. A provider used before its assignment would be captured as null and fail on the
   * first get(). The review and shortcut interactors must exist before provideCalnovoSdkInteractor,
   * and that must exist before providePreferencesInteractor.
   */
  private void initialize(
      final AppContextModule activityModuleParam,
      final PreferencesModule preferencesModuleParam,
      final AppComponent applicationComponentParam) {
    // The view depends only on the PreferencesModule, so it can come first; its only consumer is
    // the presenter assigned at the end.
    this.providePreferencesView$app_releaseProvider =
        DoubleCheck.provider(PreferencesViewFactory.create(preferencesModuleParam));
    this.userManagerRepositoryProvider =
        new PreferencesComponent2.UserManagerRepositoryProvider(applicationComponentParam);
    this.calnovoSdkRepositoryProvider =
        new PreferencesComponent2.CalnovoSdkRepositoryProvider(applicationComponentParam);
    this.providePlayStoreReviewInteractor$app_releaseProvider =
        DoubleCheck.provider(
            PlayStoreReviewInteractorFactory.create(
                activityModuleParam, userManagerRepositoryProvider));
    // AppComponentHost comes from AppComponent.app() and feeds only the launcher shortcuts
    // repository. That repository must be assigned before the shortcut interactor that captures
    // it.
    this.appProvider = new AppProvider(applicationComponentParam);
    this.provideLauncherShortcutsRepository$app_releaseProvider =
        DoubleCheck.provider(
            LauncherShortcutsRepositoryFactory.create(activityModuleParam, appProvider));
    this.provideLauncherShortcutsInteractor$app_releaseProvider =
        DoubleCheck.provider(
            LauncherShortcutsInteractorFactory.create(
                activityModuleParam, provideLauncherShortcutsRepository$app_releaseProvider));
    // DoubleCheck gives the preferences interactor a single IssueDownloadManager per component,
    // even if that interactor's provider is asked for it more than once.
    this.provideCalnovoSdkInteractor$app_releaseProvider =
        DoubleCheck.provider(
            CalnovoSdkInteractorFactory.create(
                activityModuleParam,
                calnovoSdkRepositoryProvider,
                providePlayStoreReviewInteractor$app_releaseProvider,
                provideLauncherShortcutsInteractor$app_releaseProvider));
    this.readerConfigurationRepositoryProvider =
        new PreferencesComponent2.ReaderConfigurationRepositoryProvider(
            applicationComponentParam);
    this.calnovoAnalyticsRepositoryProvider =
        new PreferencesComponent2.CalnovoAnalyticsRepositoryProvider(applicationComponentParam);
    this.configurationRepositoryProvider =
        new PreferencesComponent2.ConfigurationRepositoryProvider(applicationComponentParam);
    this.resourcesRepositoryProvider =
        new PreferencesComponent2.ResourcesRepositoryProvider(applicationComponentParam);
    // Takes seven inputs. Five of them are AppComponent delegates, which are not memoized, so
    // every get() on them asks the AppComponent again.
    this.providePreferencesInteractor$app_releaseProvider =
        DoubleCheck.provider(
            PreferencesInteractorFactory.create(
                preferencesModuleParam,
                userManagerRepositoryProvider,
                provideCalnovoSdkInteractor$app_releaseProvider,
                readerConfigurationRepositoryProvider,
                calnovoAnalyticsRepositoryProvider,
                configurationRepositoryProvider,
                resourcesRepositoryProvider));
    // Activity and navigator come after the interactors because nothing before this point needs
    // them. They must still precede the presenter, whose factory captures the navigator field.
    this.activity$app_releaseProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.provideNavigator$app_releaseProvider =
        DoubleCheck.provider(
            NavigatorFactory.create(activityModuleParam, activity$app_releaseProvider));
    // resourcesRepositoryProvider is passed to both the interactor and the presenter. It is the
    // same delegating instance, so both read through the same AppComponent accessor.
    this.providePreferencesPresenter$app_releaseProvider =
        DoubleCheck.provider(
            PreferencesPresenterFactory.create(
                preferencesModuleParam,
                providePreferencesView$app_releaseProvider,
                providePreferencesInteractor$app_releaseProvider,
                provideNavigator$app_releaseProvider,
                resourcesRepositoryProvider));
  }

  /**
   * get() on the memoized presenter provider builds the whole chain on first injection. A second
   * PreferencesActivity injected by the same component receives the same presenter.
   */
  private PreferencesActivity injectPreferencesActivity(PreferencesActivity instance) {
    PreferencesActivityMembersInjector.injectPreferencesPresenter(
        instance, providePreferencesPresenter$app_releaseProvider.get());
    return instance;
  }

  @Override
  public void inject(PreferencesActivity preferencesActivity) {
    injectPreferencesActivity(preferencesActivity);
  }

  /**
   * All three inputs are required here; no module has a default.
   */
  public static final class Builder {
    private AppContextModule activityModule;

    private PreferencesModule preferencesModule;

    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(AppContextModule module) {
      this.activityModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder preferencesModule(PreferencesModule module) {
      this.preferencesModule = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder applicationComponent(AppComponent component) {
      this.applicationComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * A missing input raises IllegalStateException from checkBuilderRequirement; null arguments
     * were already rejected by the setters with NullPointerException.
     */
    public PreferencesComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, AppContextModule.class);
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new PreferencesComponent2(activityModule, preferencesModule, applicationComponent);
    }
  }

  /**
   * Each nested provider from here on holds the AppComponent, forwards get() to one of its
   * accessors and turns a null result into a NullPointerException carrying the message shown.
   */
  private static class AppProvider implements Provider<AppComponentHost> {
    private final AppComponent applicationComponent;

    AppProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public AppComponentHost get() {
      return Preconditions.checkNotNull(applicationComponent.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ConfigurationRepositoryProvider implements Provider<ConfigurationRepository> {
    private final AppComponent applicationComponent;

    ConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ConfigurationRepository get() {
      return Preconditions.checkNotNull(applicationComponent.configurationRepository(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Supplies ReaderSettings from readerConfigurationRepository(); the class name follows that
   * accessor, not the returned type.
   */
  private static class ReaderConfigurationRepositoryProvider implements Provider<ReaderSettings> {
    private final AppComponent applicationComponent;

    ReaderConfigurationRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ReaderSettings get() {
      return Preconditions.checkNotNull(applicationComponent.readerConfigurationRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserManagerRepositoryProvider implements Provider<UserManagerRepository> {
    private final AppComponent applicationComponent;

    UserManagerRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserManagerRepository get() {
      return Preconditions.checkNotNull(applicationComponent.userManagerRepository(), "Cannot return null from a non-@Nullable component method");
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

  /**
   * Supplies IssueRepository2 from calnovoSdkRepository(). The name follows the accessor, not the
   * type.
   */
  private static class CalnovoSdkRepositoryProvider implements Provider<IssueRepository2> {
    private final AppComponent applicationComponent;

    CalnovoSdkRepositoryProvider(AppComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public IssueRepository2 get() {
      // No copy is kept, so every get() calls the accessor again and repeats the null check.
      return Preconditions.checkNotNull(applicationComponent.calnovoSdkRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
