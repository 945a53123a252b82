/*
 * Supplies a NotificationManagerCompat by passing the AppComponentHost from applicationProvider to
 * ApplicationModule2. get() resolves the host on each call, and the static helper throws a
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import androidx.core.app.NotificationManagerCompat;

import app.component.AppComponentHost;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements Factory<NotificationManagerCompat> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  public NotificationManagerCompatFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static NotificationManagerCompatFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider) {
    return new NotificationManagerCompatFactory(module, applicationProvider);
  }

  /**
   * Usable without a provider when the host is already at hand. The null check is the only step
   * added around the module call.
   */
  public static NotificationManagerCompat provideNotificationManagerCompat$app_release(
      ApplicationModule2 module, AppComponentHost application) {
    return Preconditions.checkNotNull(module.provideNotificationManagerCompat$app_release(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NotificationManagerCompat get() {
    return provideNotificationManagerCompat$app_release(module, applicationProvider.get());
  }
}
