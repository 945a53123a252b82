/*
 * Supplies an IssueListView straight from CydenexModule, which takes no other dependencies, so the
 * factory holds only the module reference.
 */
package app.di.factory;

import app.issue.view.IssueListView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PublicationIssueListContractFactory implements Factory<IssueListView> {
  private final CydenexModule module;

  public PublicationIssueListContractFactory(CydenexModule module) {
    this.module = module;
  }

  public static PublicationIssueListContractFactory create(CydenexModule module) {
    return new PublicationIssueListContractFactory(module);
  }

  public static IssueListView providePublicationIssueListContract$app_release(CydenexModule instance) {
    // A null from the module becomes a NullPointerException with this message; each get() call
    // asks the module again and keeps nothing.
    return Preconditions.checkNotNull(instance.providePublicationIssueListContract$app_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueListView get() {
    return providePublicationIssueListContract$app_release(module);
  }
}
