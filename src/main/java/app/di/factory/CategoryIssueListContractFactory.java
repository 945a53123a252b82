/*
 * Supplies an IssueListView by asking CydenexModule for one on every get(), and the static provide
 * method turns a null from the module into a NullPointerException.
 */
package app.di.factory;

import app.issue.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryIssueListContractFactory implements Factory<IssueListView> {
  private final CydenexModule module;

  public CategoryIssueListContractFactory(CydenexModule module) {
    this.module = module;
  }

  @Override
  public IssueListView get() {
    return provideCategoryIssueListContract$app_release(module);
  }

  public static CategoryIssueListContractFactory create(CydenexModule module) {
    return new CategoryIssueListContractFactory(module);
  }

  public static IssueListView provideCategoryIssueListContract$app_release(CydenexModule instance) {
    // The module method takes no arguments, so the factory needs only the module passed to create
    // or the constructor, and no providers.
    return Preconditions.checkNotNull(instance.provideCategoryIssueListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
