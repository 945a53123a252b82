/*
 * Supplies an IssueCategoryView by passing an AppNavigator and an IssueMoreInfoInteractor to
 * IssueMoreInfoModule's providesPresenter, both resolved from Providers in that order. The static
 * providesPresenter wrapper calls the module and rejects a null result.
 */
package app.di.factory;

import app.domain.interactor.IssueMoreInfoInteractor;
import app.issue.view.IssueCategoryView;
import app.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IssueMoreInfoPresenterFactory implements Factory<IssueCategoryView> {
  private final IssueMoreInfoModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<IssueMoreInfoInteractor> issueMoreInfoInteractorProvider;

  public IssueMoreInfoPresenterFactory(IssueMoreInfoModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueMoreInfoInteractor> issueMoreInfoInteractorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.issueMoreInfoInteractorProvider = issueMoreInfoInteractorProvider;
  }

  public static IssueMoreInfoPresenterFactory create(IssueMoreInfoModule module,
      Provider<AppNavigator> navigatorProvider,
      Provider<IssueMoreInfoInteractor> issueMoreInfoInteractorProvider) {
    return new IssueMoreInfoPresenterFactory(module, navigatorProvider, issueMoreInfoInteractorProvider);
  }

  /**
   * Can be called directly with instances. It throws NullPointerException with the message below
   * if the module returns null, so any value it returns is non-null.
   */
  public static IssueCategoryView providesPresenter(IssueMoreInfoModule module, AppNavigator navigator, IssueMoreInfoInteractor issueMoreInfoInteractor) {
    return Preconditions.checkNotNull(module.providesPresenter(navigator, issueMoreInfoInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IssueCategoryView get() {
    // Both Providers are queried on every call, and the factory caches nothing itself.
    return providesPresenter(module, navigatorProvider.get(), issueMoreInfoInteractorProvider.get());
  }
}
