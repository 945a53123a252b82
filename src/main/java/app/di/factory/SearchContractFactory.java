/*
 * Exposes the SearchResultsView2 provided by SearchModule as a Dagger Factory, asking the module
 * on every get() and refusing a null result.
 */
package app.di.factory;

import app.presenter.injection.generic.SearchResultsView2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContractFactory implements Factory<SearchResultsView2> {
  private final SearchModule module;

  public SearchContractFactory(SearchModule module) {
    this.module = module;
  }

  public static SearchContractFactory create(SearchModule module) {
    return new SearchContractFactory(module);
  }

  public static SearchResultsView2 provideSearchContract$app_release(SearchModule module) {
    // Throws a NullPointerException with this message when the module returns null.
    return (SearchResultsView2)Preconditions.checkNotNull(module.provideSearchContract$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsView2 get() {
    return provideSearchContract$app_release(this.module);
  }
}
