/*
 * Supplies the PushNotificationManager. get() resolves the component host, the Resources and the
 * NotificationManagerCompat, in that order, and passes them to the module through the static
 * helper. The helper refuses a null manager, and nothing is cached here.
 */
package app.di.factory;

import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.component.AppComponentHost;
import app.notifications.PushNotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationManagerFactory implements Factory<PushNotificationManager> {
  private final ApplicationModule2 module;

  private final Provider<AppComponentHost> applicationProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public PushNotificationManagerFactory(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider, Provider<Resources> resourcesProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.resourcesProvider = resourcesProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Providers are resolved left to right, so the module is not called if an earlier provider
    // throws.
    return providePushNotificationManager$app_release(module, applicationProvider.get(), resourcesProvider.get(), notificationManagerCompatProvider.get());
  }

  public static PushNotificationManagerFactory create(ApplicationModule2 module,
      Provider<AppComponentHost> applicationProvider, Provider<Resources> resourcesProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new PushNotificationManagerFactory(module, applicationProvider, resourcesProvider, notificationManagerCompatProvider);
  }

  public static PushNotificationManager providePushNotificationManager$app_release(
      ApplicationModule2 instance, AppComponentHost application, Resources resources,
      NotificationManagerCompat notificationManagerCompat) {
    // A null manager from the module is turned into a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePushNotificationManager$app_release(application, resources, notificationManagerCompat), "Cannot return null from a non-@Nullable @Provides method");
  }
}
