/*
 * Supplies a SettingsPresenter built by SettingsModule from a view, a settings source, two
 * navigators, analytics, a device metadata mapper and coroutine dispatchers. The constructor and
 * create record the module and seven providers. Each get resolves those providers in order and
 * passes the results to the static provide method, which calls the module and turns a null result
 * into a NullPointerException. Because nothing is cached here, each get hands the module whatever
 * view the view provider returns at that moment.
 */
package app.di.factory;

import app.analytics2.AnalyticsRepository;
import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AppSettingsSource;
import app.help.HelpNavigator;
import app.navigation.AppNavigator;
import app.settings.mvp.SettingsPresenter;
import app.settings.mvp.SettingsView;

import com.calnovo.baseapplication.common.presentation.settings.model.mapping.DeviceMetadataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsModule module;

  /**
   * The view is pulled at the moment get runs, not when the factory is built. A presenter obtained
   * through this factory is therefore built with the view that the provider returns at that time.
   */
  private final Provider<SettingsView> viewProvider;

  private final Provider<AppSettingsSource> settingsInteractorProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<HelpNavigator> zendeskNavigatorProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<DeviceMetadataMapper> deviceMetadataMapperProvider;

  /**
   * Dispatchers reach the presenter only through the module method. This factory does not inspect
   * or store them apart from the provider.
   */
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public SettingsPresenterFactory(SettingsModule module, Provider<SettingsView> viewProvider,
      Provider<AppSettingsSource> settingsInteractorProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<HelpNavigator> zendeskNavigatorProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DeviceMetadataMapper> deviceMetadataMapperProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.zendeskNavigatorProvider = zendeskNavigatorProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.deviceMetadataMapperProvider = deviceMetadataMapperProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static form of the constructor. The parameter order here must match the order used by the
   * constructor and by get.
   */
  public static SettingsPresenterFactory create(SettingsModule module,
      Provider<SettingsView> viewProvider, Provider<AppSettingsSource> settingsInteractorProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<HelpNavigator> zendeskNavigatorProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<DeviceMetadataMapper> deviceMetadataMapperProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SettingsPresenterFactory(module, viewProvider, settingsInteractorProvider, appNavigatorProvider, zendeskNavigatorProvider, analyticsRepositoryProvider, deviceMetadataMapperProvider, coroutineDispatchersProvider);
  }

  /**
   * Allows the presenter to be built from values already in hand. Only the module's return value
   * is checked for null; a null view or dependency is passed on as is.
   */
  public static SettingsPresenter provideSettingsPresenterK$app_release(SettingsModule instance,
      SettingsView view, AppSettingsSource settingsInteractor, AppNavigator appNavigator,
      HelpNavigator zendeskNavigator, AnalyticsRepository analyticsRepository,
      DeviceMetadataMapper deviceMetadataMapper, CalnovoCoroutineDispatchers coroutineDispatchers) {
    return Preconditions.checkNotNull(instance.provideSettingsPresenterK$app_release(view, settingsInteractor, appNavigator, zendeskNavigator, analyticsRepository, deviceMetadataMapper, coroutineDispatchers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsPresenter get() {
    // Resolves seven providers from left to right and calls the module again on every invocation.
    // A provider that throws stops the call before the module runs.
    return provideSettingsPresenterK$app_release(module, viewProvider.get(), settingsInteractorProvider.get(), appNavigatorProvider.get(), zendeskNavigatorProvider.get(), analyticsRepositoryProvider.get(), deviceMetadataMapperProvider.get(), coroutineDispatchersProvider.get());
  }
}
