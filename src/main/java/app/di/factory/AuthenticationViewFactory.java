/*
 * Supplies the ChangePasswordView held by ChangePasswordModule. Each get() goes through the static
 * proxy, which calls the module again and fails on null, so this class caches nothing.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.presentation.authentication.view.activity.ChangePasswordView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthenticationViewFactory implements Factory<ChangePasswordView> {
  private final ChangePasswordModule module;

  public AuthenticationViewFactory(ChangePasswordModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordView get() {
    return provideView$app_release(module);
  }

  public static AuthenticationViewFactory create(ChangePasswordModule module) {
    return new AuthenticationViewFactory(module);
  }

  /**
   * Proxies {@link ChangePasswordModule#provideView$app_release()}.
   */
  public static ChangePasswordView provideView$app_release(ChangePasswordModule instance) {
    // Throws NullPointerException with this message if the module returns no view.
    return Preconditions.checkNotNull(
        instance.provideView$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
