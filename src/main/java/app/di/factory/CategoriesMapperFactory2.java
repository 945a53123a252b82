/*
 * Wraps a no-argument module method as a Dagger Factory and adds a null check on the
 * CategoriesMapper it returns.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the CategoriesMapper from InternationalStoreModule, asking the module each time.
 */
public final class CategoriesMapperFactory2 implements Factory<CategoriesMapper> {
  private final InternationalStoreModule module;

  public CategoriesMapperFactory2(InternationalStoreModule module) {
    this.module = module;
  }

  public static CategoriesMapperFactory2 create(InternationalStoreModule module) {
    return new CategoriesMapperFactory2(module);
  }

  /**
   * Needs nothing but the module; a null return raises a NullPointerException with the given
   * message instead of reaching the caller.
   */
  public static CategoriesMapper provideCategoriesMapper$app_release(InternationalStoreModule module) {
    return (CategoriesMapper)Preconditions.checkNotNull(module.provideCategoriesMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoriesMapper get() {
    // Delegates to the static method so the null check also applies on this path.
    return provideCategoriesMapper$app_release(this.module);
  }
}
