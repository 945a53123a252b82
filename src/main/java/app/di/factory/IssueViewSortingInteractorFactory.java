/*
 * Adapts LibraryModule's issue-sorter provider method to Dagger's Factory interface; no
 * dependencies are resolved, only the stored module is called.
 */
package app.di.factory;

import app.domain.interactor.IssueSorter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies IssueSorter from LibraryModule with no dependencies, calling the module anew on
 * each get().
 */
public final class IssueViewSortingInteractorFactory implements Factory<IssueSorter> {
  private final LibraryModule module;

  public IssueViewSortingInteractorFactory(LibraryModule module) {
    this.module = module;
  }

  public static IssueViewSortingInteractorFactory create(LibraryModule module) {
    return new IssueViewSortingInteractorFactory(module);
  }

  /**
   * The static form lets callers obtain the sorter from any LibraryModule instance without
   * building a factory.
   */
  public static IssueSorter provideIssueViewSortingInteractor$app_release(LibraryModule instance) {
    // The null check turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideIssueViewSortingInteractor$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueSorter get() {
    return provideIssueViewSortingInteractor$app_release(module);
  }
}
