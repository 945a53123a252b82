/*
 * Supplies an IssueMainView from CydenexModule.provideMagazineProfileHybridView$app_release, which
 * takes no dependencies; every get() calls that module method again and rejects a null view with a
 * NullPointerException.
 */
package app.di.factory;

import app.issue.view.IssueMainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MagazineProfileHybridViewFactory implements Factory<IssueMainView> {
  private final CydenexModule module;

  public MagazineProfileHybridViewFactory(CydenexModule module) {
    this.module = module;
  }

  public static MagazineProfileHybridViewFactory create(CydenexModule module) {
    return new MagazineProfileHybridViewFactory(module);
  }

  public static IssueMainView provideMagazineProfileHybridView$app_release(CydenexModule instance) {
    return Preconditions.checkNotNull(instance.provideMagazineProfileHybridView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueMainView get() {
    // No provider is involved, so each get() comes down to one module call.
    return provideMagazineProfileHybridView$app_release(module);
  }
}
