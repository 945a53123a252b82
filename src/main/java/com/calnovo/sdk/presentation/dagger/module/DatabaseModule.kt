/*
 * Binds DatabaseRepository as a singleton DatabaseRepositoryImpl wrapping the DatabaseHelper built
 * in ApplicationModule, so every database consumer shares one repository.
 */
package com.calnovo.sdk.presentation.dagger.module

import com.calnovo.sdk.data.database.DatabaseHelper
import com.calnovo.sdk.data.database.DatabaseRepositoryImpl
import com.calnovo.sdk.domain.repository.DatabaseRepository

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DatabaseModule {
    @Provides
    @Singleton
    fun provideEngineDatabaseRepository(databaseHelper: DatabaseHelper): DatabaseRepository {
        return DatabaseRepositoryImpl(databaseHelper)
    }
}
