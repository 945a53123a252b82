/*
 * Supplies the AppNavigator that AppContextModule builds around an Activity. get() resolves the
 * activity from its provider each time and passes it through the static provide method. That
 * method calls the module and throws a NullPointerException if it returns null.
 */
package app.di.factory;

import android.app.Activity;

import app.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<AppNavigator> {
  private final AppContextModule module;

  private final Provider<Activity> activityProvider;

  public NavigatorFactory(AppContextModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static NavigatorFactory create(AppContextModule module,
      Provider<Activity> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  public static AppNavigator provideNavigator$app_release(AppContextModule instance,
      Activity activity) {
    AppNavigator provided = instance.provideNavigator$app_release(activity);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  @Override
  public AppNavigator get() {
    // Nothing is cached, so each call uses whatever activity the provider yields at that moment.
    return provideNavigator$app_release(module, activityProvider.get());
  }
}
