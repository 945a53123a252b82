/*
 * Supplies a ReviewFlowController by handing the UserManagerRepository from its provider to
 * FragmentModule.providePlayStoreReviewInteractor$app_release. The module and the single provider
 * are stored at construction. Each get() looks up the repository, calls the module method and
 * rejects a null controller.
 */
package app.di.factory;

import e.i.e.review.flow.ReviewFlowController;
import app.user.repository.UserManagerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayStoreReviewInteractorFactory2 implements Factory<ReviewFlowController> {
  private final FragmentModule module;

  private final Provider<UserManagerRepository> userManagerRepositoryProvider;

  public PlayStoreReviewInteractorFactory2(FragmentModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    this.module = module;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
  }

  public static PlayStoreReviewInteractorFactory2 create(FragmentModule module,
      Provider<UserManagerRepository> userManagerRepositoryProvider) {
    return new PlayStoreReviewInteractorFactory2(module, userManagerRepositoryProvider);
  }

  public static ReviewFlowController providePlayStoreReviewInteractor$app_release(
      FragmentModule instance, UserManagerRepository userManagerRepository) {
    // A null controller becomes a NullPointerException with the message shown, whether it is
    // reached through get() or through a direct static call.
    return Preconditions.checkNotNull(instance.providePlayStoreReviewInteractor$app_release(userManagerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ReviewFlowController get() {
    return providePlayStoreReviewInteractor$app_release(module, userManagerRepositoryProvider.get());
  }
}
