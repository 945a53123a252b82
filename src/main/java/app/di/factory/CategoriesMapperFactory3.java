/*
 * Provides a CategoriesMapper by asking NewsstandsModule for one, with no other dependencies;
 * get() forwards straight to the static provide method, which rejects a null result.
 */
package app.di.factory;

import com.calnovo.baseapplication.common.data.database.mapper.mapping.CategoriesMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoriesMapperFactory3 implements Factory<CategoriesMapper> {

  private final NewsstandsModule module;

  public CategoriesMapperFactory3(NewsstandsModule module) {
    this.module = module;
  }

  public static CategoriesMapperFactory3 create(NewsstandsModule module) {
    return new CategoriesMapperFactory3(module);
  }

  /**
   * Holds no state of its own, so calling it directly with the module gives the same result as
   * get() on a factory built around that module.
   */
  public static CategoriesMapper providesCategoriesMapper$app_release(
      NewsstandsModule instance) {
    CategoriesMapper provided = instance.providesCategoriesMapper$app_release();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CategoriesMapper get() {
    return providesCategoriesMapper$app_release(module);
  }
}
