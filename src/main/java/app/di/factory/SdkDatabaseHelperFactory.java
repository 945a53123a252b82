/*
 * Gives out an SDK DatabaseHelper built by SdkDatabaseModule from a project id and an Android
 * Context, both read from providers on each get(). A null helper from the module is rejected with
 * a NullPointerException.
 */
package app.di.factory;

import android.content.Context;

import com.calnovo.sdk.data.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final SdkDatabaseModule module;

  /**
   * Provider<Integer> is unboxed to the int parameter of the provide method, so a null from this
   * provider throws a NullPointerException before the module is called.
   */
  private final Provider<Integer> projectIdProvider;

  private final Provider<Context> contextProvider;

  public SdkDatabaseHelperFactory(SdkDatabaseModule module, Provider<Integer> projectIdProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.projectIdProvider = projectIdProvider;
    this.contextProvider = contextProvider;
  }

  public static SdkDatabaseHelperFactory create(SdkDatabaseModule module,
      Provider<Integer> projectIdProvider, Provider<Context> contextProvider) {
    return new SdkDatabaseHelperFactory(module, projectIdProvider, contextProvider);
  }

  public static DatabaseHelper provideSdkDatabaseHelper$app_release(SdkDatabaseModule instance,
      int projectId, Context context) {
    // The module receives the primitive int and the Context as given; only its return value is
    // checked for null.
    return Preconditions.checkNotNull(instance.provideSdkDatabaseHelper$app_release(projectId, context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DatabaseHelper get() {
    // The project id is resolved before the Context, so a failure in the Integer provider means
    // the Context provider is never called.
    return provideSdkDatabaseHelper$app_release(module, projectIdProvider.get(), contextProvider.get());
  }
}
