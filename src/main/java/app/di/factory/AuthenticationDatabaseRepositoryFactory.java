/*
 * Supplies a UserDao to a Dagger graph by asking DatabaseModule2 to build one from a
 * DatabaseHelper2. Each get() call pulls the helper from its provider and routes it through the
 * static provide method, which can also be called without a factory instance.
 */
package app.di.factory;

import app.data.dao.UserDao;
import app.data.database.cydenex.DatabaseHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationDatabaseRepositoryFactory implements Factory<UserDao> {
    private final DatabaseModule2 module;

    private final Provider<DatabaseHelper2> databaseHelperProvider;

    public AuthenticationDatabaseRepositoryFactory(DatabaseModule2 module,
        Provider<DatabaseHelper2> databaseHelperProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public UserDao get() {
        // The helper is resolved when get() runs, not at construction, so the factory holds no
        // helper of its own and uses whatever the passed-in provider returns at that moment.
        return provideAuthenticationDatabaseRepository$app_release(module, databaseHelperProvider.get());
    }

    public static AuthenticationDatabaseRepositoryFactory create(DatabaseModule2 module,
        Provider<DatabaseHelper2> databaseHelperProvider) {
        return new AuthenticationDatabaseRepositoryFactory(module, databaseHelperProvider);
    }

    public static UserDao provideAuthenticationDatabaseRepository$app_release(
        DatabaseModule2 instance, DatabaseHelper2 databaseHelper) {
        return Preconditions.checkNotNull(instance.provideAuthenticationDatabaseRepository$app_release(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
