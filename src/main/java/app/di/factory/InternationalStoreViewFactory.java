/*
 * Exposes InternationalStoreModule's view provider method through Dagger's Factory interface,
 * keeping a single module reference for the factory's lifetime.
 */
package app.di.factory;

import app.settings.mvp.CydenexView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CydenexView from InternationalStoreModule with no dependencies; each get() calls the module
 * again.
 */
public final class InternationalStoreViewFactory implements Factory<CydenexView> {
  private final InternationalStoreModule module;

  public InternationalStoreViewFactory(InternationalStoreModule module) {
    this.module = module;
  }

  /**
   * Equivalent to the constructor; create() gives callers a static entry point.
   */
  public static InternationalStoreViewFactory create(InternationalStoreModule module) {
    return new InternationalStoreViewFactory(module);
  }

  public static CydenexView provideInternationalStoreView$app_release(InternationalStoreModule instance) {
    // A null view from the module throws NullPointerException here rather than reaching the
    // consumer.
    return Preconditions.checkNotNull(instance.provideInternationalStoreView$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CydenexView get() {
    return provideInternationalStoreView$app_release(module);
  }
}
