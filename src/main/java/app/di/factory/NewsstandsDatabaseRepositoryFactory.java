/*
 * Both dependencies are held as providers and resolved only inside get(), helper first and then
 * converter, so constructing this factory resolves neither of them. The static provide method
 * forwards them to the module and turns a null result into a NullPointerException with the
 * @Provides message, so callers of get() always receive a non-null DAO.
 */
package app.di.factory;

import app.data.dao.LibraryIssueDao;
import app.data.database.cydenex.DatabaseHelper2;
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies LibraryIssueDao from DatabaseModule2 using the database helper and the cydenex
 * converter.
 */
public final class NewsstandsDatabaseRepositoryFactory implements Factory<LibraryIssueDao> {
  private final DatabaseModule2 module;

  private final Provider<DatabaseHelper2> databaseHelperProvider;

  private final Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider;

  public NewsstandsDatabaseRepositoryFactory(DatabaseModule2 module,
      Provider<DatabaseHelper2> databaseHelperProvider,
      Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
    this.cydenexDatabaseConverterProvider = cydenexDatabaseConverterProvider;
  }

  public static NewsstandsDatabaseRepositoryFactory create(DatabaseModule2 module,
      Provider<DatabaseHelper2> databaseHelperProvider,
      Provider<CydenexDatabaseConverter> cydenexDatabaseConverterProvider) {
    return new NewsstandsDatabaseRepositoryFactory(module, databaseHelperProvider, cydenexDatabaseConverterProvider);
  }

  public static LibraryIssueDao provideNewsstandsDatabaseRepository$app_release(
      DatabaseModule2 instance, DatabaseHelper2 databaseHelper,
      CydenexDatabaseConverter cydenexDatabaseConverter) {
    // The factory only forwards here, so which DAO instance comes back is decided entirely by
    // DatabaseModule2.
    LibraryIssueDao provided = instance.provideNewsstandsDatabaseRepository$app_release(databaseHelper, cydenexDatabaseConverter);
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return (LibraryIssueDao) provided;
  }

  @Override
  public LibraryIssueDao get() {
    // The helper and converter are resolved on every call, so any sharing of those instances is
    // decided by their providers, not by this factory.
    return provideNewsstandsDatabaseRepository$app_release(module, databaseHelperProvider.get(), cydenexDatabaseConverterProvider.get());
  }
}
