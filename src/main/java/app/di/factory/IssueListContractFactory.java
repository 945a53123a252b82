/*
 * The static provide method is the only path to the module, and it converts a null IssueListView
 * into a NullPointerException. create and the constructor just store the module.
 */
package app.di.factory;

import app.issue.view.IssueListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * With no providers, each get() asks CydenexModule for an IssueListView.
 */
public final class IssueListContractFactory implements Factory<IssueListView> {
  private final CydenexModule module;

  public IssueListContractFactory(CydenexModule module) {
    this.module = module;
  }

  @Override
  public IssueListView get() {
    // Nothing is cached, so a second get() makes a second module call.
    return provideIssueListContract$app_release(module);
  }

  public static IssueListContractFactory create(CydenexModule module) {
    return new IssueListContractFactory(module);
  }

  public static IssueListView provideIssueListContract$app_release(CydenexModule instance) {
    return Preconditions.checkNotNull(instance.provideIssueListContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
