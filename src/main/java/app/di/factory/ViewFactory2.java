/*
 * Provides the TocView that TocListModule returns; get() forwards to the static provideView, which
 * calls the module and throws a NullPointerException if it returns null.
 */
package app.di.factory;

import app.issue.view.TocView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewFactory2 implements Factory<TocView> {
  private final TocListModule module;

  /**
   * The module is stored unchecked, so a null module fails only at get().
   */
  public ViewFactory2(TocListModule module) {
    this.module = module;
  }

  public static ViewFactory2 create(TocListModule module) {
    return new ViewFactory2(module);
  }

  public static TocView provideView(TocListModule instance) {
    TocView provided = instance.provideView();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TocView get() {
    return provideView(module);
  }
}
