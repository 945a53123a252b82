/*
 * Each get() call goes through the static provide method, which asks the module for the view and
 * throws a NullPointerException with a fixed message if it gets null.
 */
package app.di.factory;

import app.issue.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the IssueListView bound for recommendations from CydenexModule. It needs no
 * dependencies.
 */
public final class RecommendationsListContractFactory implements Factory<IssueListView> {
  private final CydenexModule module;

  public RecommendationsListContractFactory(CydenexModule module) {
    this.module = module;
  }

  public static RecommendationsListContractFactory create(CydenexModule module) {
    return new RecommendationsListContractFactory(module);
  }

  /**
   * Holds no state, so calling it directly with the module matches what get() would return for the
   * same module.
   */
  public static IssueListView providesRecommendationsListContract$app_release(
      CydenexModule instance) {
    IssueListView provided = instance.providesRecommendationsListContract$app_release();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return providesRecommendationsListContract$app_release(module);
  }
}
