/*
 * Builds DatabaseRepository from a DatabaseHelper. get() resolves the helper through its provider
 * and passes it, with DatabaseModule, to the static provideEngineDatabaseRepository. That method
 * calls the module method and rejects a null result. The CalnovoProContent factory takes a
 * DatabaseRepository provider among its inputs.
 */
package com.calnovo.sdk.presentation.dagger.module;

import com.calnovo.sdk.data.database.DatabaseHelper;
import com.calnovo.sdk.domain.repository.DatabaseRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEngineDatabaseRepositoryFactory implements Factory<DatabaseRepository> {
    private final DatabaseModule module;

    /**
     * Asked once per get(); whether the helper is shared across repositories depends on how that
     * provider is scoped.
     */
    private final Provider<DatabaseHelper> databaseHelperProvider;

    public DatabaseModule_ProvideEngineDatabaseRepositoryFactory(DatabaseModule module,
                                                                 Provider<DatabaseHelper> databaseHelperProvider) {
        this.module = module;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    @Override
    public DatabaseRepository get() {
        return provideEngineDatabaseRepository(module, databaseHelperProvider.get());
    }

    public static DatabaseModule_ProvideEngineDatabaseRepositoryFactory create(DatabaseModule module,
                                                                               Provider<DatabaseHelper> databaseHelperProvider) {
        return new DatabaseModule_ProvideEngineDatabaseRepositoryFactory(module, databaseHelperProvider);
    }

    /**
     * Lets a caller that already holds a DatabaseHelper skip the provider and the factory
     * instance.
     */
    public static DatabaseRepository provideEngineDatabaseRepository(DatabaseModule instance, DatabaseHelper databaseHelper) {
        return Preconditions.checkNotNull(instance.provideEngineDatabaseRepository(databaseHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
