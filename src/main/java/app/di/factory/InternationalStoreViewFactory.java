package app.di.factory;

import app.settings.mvp.CydenexView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CydenexView from CategoriesModule with no dependencies; each get() calls the module
 * again.
 */
public final class InternationalStoreViewFactory implements Factory<CydenexView> {
  private final CategoriesModule module;

  public InternationalStoreViewFactory(CategoriesModule module) {
    this.module = module;
  }

  public static InternationalStoreViewFactory create(CategoriesModule module) {
    return new InternationalStoreViewFactory(module);
  }

  public static CydenexView provideInternationalStoreView$app_release(CategoriesModule instance) {
    // The view must not be null; a null return fails here.
    return Preconditions.checkNotNull(instance.provideInternationalStoreView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexView get() {
    return provideInternationalStoreView$app_release(module);
  }
}
