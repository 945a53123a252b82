/*
 * Puts a categories mapper into the dependency graph by delegating to CategoriesModule and
 * refusing a null result.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory with no dependencies. Each get() asks CategoriesModule for a mapper and does not cache
 * the result.
 */
public final class CategoriesMapperFactory implements Factory<CategoriesMapper> {
  private final CategoriesModule module;

  public CategoriesMapperFactory(CategoriesModule module) {
    this.module = module;
  }

  @Override
  public CategoriesMapper get() {
    // Goes through the static helper, so the null check also applies when code calls get() on the
    // instance.
    return providesCategoriesMapper$app_release(module);
  }

  public static CategoriesMapperFactory create(CategoriesModule module) {
    return new CategoriesMapperFactory(module);
  }

  public static CategoriesMapper providesCategoriesMapper$app_release(CategoriesModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with the given
    // message, so get() never hands out null.
    return Preconditions.checkNotNull(instance.providesCategoriesMapper$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
