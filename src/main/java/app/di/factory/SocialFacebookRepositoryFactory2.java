/*
 * Exposes the UserSession from SocialSignInModule to Dagger. With no dependencies, get() just
 * calls the module each time and throws a NullPointerException if it returns null.
 */
package app.di.factory;

import app.user.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialFacebookRepositoryFactory2 implements Factory<UserSession> {
  private final SocialSignInModule module;

  public SocialFacebookRepositoryFactory2(SocialSignInModule module) {
    this.module = module;
  }

  public static SocialFacebookRepositoryFactory2 create(SocialSignInModule module) {
    return new SocialFacebookRepositoryFactory2(module);
  }

  /**
   * get() also goes through this method, so the same null check applies to both get() and direct
   * callers.
   */
  public static UserSession provideSocialFacebookRepository$app_release(SocialSignInModule module) {
    return Preconditions.checkNotNull(module.provideSocialFacebookRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserSession get() {
    return provideSocialFacebookRepository$app_release(module);
  }
}
