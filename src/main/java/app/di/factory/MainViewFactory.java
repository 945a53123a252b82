/*
 * Supplies an AccountView by calling UserProfileModule's provideView$app_release, which takes no
 * arguments, so the factory holds only the module. Both get() and the static method throw
 * NullPointerException if the module returns null.
 */
package app.di.factory;

import app.settings.mvp.AccountView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<AccountView> {
  private final UserProfileModule module;

  public MainViewFactory(UserProfileModule module) {
    this.module = module;
  }

  public static MainViewFactory create(UserProfileModule module) {
    return new MainViewFactory(module);
  }

  public static AccountView provideView$app_release(UserProfileModule module) {
    return Preconditions.checkNotNull(module.provideView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountView get() {
    return provideView$app_release(module);
  }
}
