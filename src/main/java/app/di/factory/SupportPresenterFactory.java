/*
 * Makes a LibraryNavigationPresenter on each get() by resolving four providers and passing their
 * values, with the SettingsModule2 instance, to the static providePresenter method. That method
 * asks the module for the presenter and throws if the module returns null. The fields are set once
 * in the constructor and never reassigned, so one factory can serve repeated get() calls with no
 * further setup.
 */
package app.di.factory;

import app.coroutine.CalnovoCoroutineDispatchers;
import app.domain.interactor.AppSettingsSource;
import app.help.HelpNavigator;
import app.navigation.AppNavigator;
import app.settings.mvp.LibraryNavigationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Produces a LibraryNavigationPresenter through SettingsModule.providePresenter, using settings, a
 * navigator, a HelpNavigator and coroutine dispatchers.
 */
public final class SupportPresenterFactory implements Factory<LibraryNavigationPresenter> {
  /**
   * Module whose providePresenter method builds the result; this factory adds only the resolution
   * of arguments and the null check.
   */
  private final SettingsModule2 module;
  private final Provider<AppSettingsSource> settingsInteractorProvider;
  private final Provider<AppNavigator> navigatorProvider;
  /**
   * Supplies the HelpNavigator that is passed third to the module, between the AppNavigator and
   * the dispatchers.
   */
  private final Provider<HelpNavigator> zendeskNavigatorProvider;
  private final Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider;

  public SupportPresenterFactory(SettingsModule2 module,
      Provider<AppSettingsSource> settingsInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<HelpNavigator> zendeskNavigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    this.module = module;
    this.settingsInteractorProvider = settingsInteractorProvider;
    this.navigatorProvider = navigatorProvider;
    this.zendeskNavigatorProvider = zendeskNavigatorProvider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  /**
   * Static counterpart to the constructor; the two navigator providers have different types,
   * AppNavigator and HelpNavigator, so passing them in swapped order fails to compile.
   */
  public static SupportPresenterFactory create(SettingsModule2 module,
      Provider<AppSettingsSource> settingsInteractorProvider,
      Provider<AppNavigator> navigatorProvider,
      Provider<HelpNavigator> zendeskNavigatorProvider,
      Provider<CalnovoCoroutineDispatchers> coroutineDispatchersProvider) {
    return new SupportPresenterFactory(module, settingsInteractorProvider, navigatorProvider,
        zendeskNavigatorProvider, coroutineDispatchersProvider);
  }

  /**
   * Takes resolved values, not providers, so it works without a factory instance; its first
   * parameter is the module whose method is called.
   */
  public static LibraryNavigationPresenter providePresenter(SettingsModule2 module,
      AppSettingsSource settingsInteractor, AppNavigator navigator, HelpNavigator zendeskNavigator,
      CalnovoCoroutineDispatchers coroutineDispatchers) {
    // The module's presenter is checked for null, and a null one throws with the non-@Nullable
    // message.
    return Preconditions.checkNotNull(module.providePresenter(settingsInteractor, navigator,
        zendeskNavigator, coroutineDispatchers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LibraryNavigationPresenter get() {
    // Every get() asks all four providers again and passes their results in the same order as the
    // static method's parameters.
    return providePresenter(module, settingsInteractorProvider.get(), navigatorProvider.get(),
        zendeskNavigatorProvider.get(), coroutineDispatchersProvider.get());
  }
}
