/*
 * get() reads an Activity from its provider and passes it through the static method to the module,
 * which builds the navigator. A null navigator becomes a NullPointerException, and create() and
 * the constructor only keep the module and provider.
 */
package app.di.factory;

import android.app.Activity;

import app.help.HelpNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a HelpNavigator from AppContextModule for the Activity that the provider currently yields.
 */
public final class ZendeskNavigatorFactory implements Factory<HelpNavigator> {
  private final AppContextModule module;

  private final Provider<Activity> activityProvider;

  public ZendeskNavigatorFactory(AppContextModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ZendeskNavigatorFactory create(AppContextModule module,
      Provider<Activity> activityProvider) {
    return new ZendeskNavigatorFactory(module, activityProvider);
  }

  public static HelpNavigator provideZendeskNavigator$app_release(AppContextModule instance,
      Activity activity) {
    return Preconditions.checkNotNull(instance.provideZendeskNavigator$app_release(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HelpNavigator get() {
    // Nothing is cached here: each call reads the provider again and asks the module anew, even
    // for the same Activity.
    return provideZendeskNavigator$app_release(module, activityProvider.get());
  }
}
