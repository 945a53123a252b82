/*
 * Supplies a UserSession from UserProfileModule alone, asking the module on each get and never
 * returning null.
 */
package app.di.factory;

import app.user.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialFacebookRepositoryFactory implements Factory<UserSession> {
  private final UserProfileModule module;

  public SocialFacebookRepositoryFactory(UserProfileModule module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provideSocialFacebookRepository$app_release(module);
  }

  public static SocialFacebookRepositoryFactory create(UserProfileModule module) {
    return new SocialFacebookRepositoryFactory(module);
  }

  public static UserSession provideSocialFacebookRepository$app_release(UserProfileModule instance) {
    // checkNotNull throws a NullPointerException with the given message if the module returns
    // null, so callers need no null check of their own.
    return Preconditions.checkNotNull(
        instance.provideSocialFacebookRepository$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
