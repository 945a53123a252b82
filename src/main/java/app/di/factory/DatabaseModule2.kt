/*
 * Binds three data-access interfaces to implementations that all share the graph's
 * DatabaseHelper2, plus the converter that one of them needs. Every provider is @Singleton, so
 * within a component each DAO and the converter are created once and reused by all consumers.
 */
package app.di.factory

import app.data.dao.CountryConsentDao
import app.data.dao.LibraryIssueDao
import app.data.dao.UserDao
import app.data.database.cydenex.CountryConfigurationRepository
import app.data.database.cydenex.CydenexDatabaseRepository
import app.data.database.cydenex.UserDaoRepository
import app.data.database.cydenex.DatabaseHelper2
import com.calnovo.baseapplication.common.data.database.mapper.CydenexDatabaseConverter
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class DatabaseModule2 {

    @Singleton
    @Provides
    internal fun providesCydenexDatabaseConverter(): CydenexDatabaseConverter {
        return CydenexDatabaseConverter()
    }

    /**
     * Requests for LibraryIssueDao get the CydenexDatabaseRepository, which also receives the
     * singleton converter from the provider above.
     */
    @Singleton
    @Provides
    internal fun provideNewsstandsDatabaseRepository(
        databaseHelper: DatabaseHelper2,
        cydenexDatabaseConverter: CydenexDatabaseConverter
    ): LibraryIssueDao =
        CydenexDatabaseRepository(databaseHelper, cydenexDatabaseConverter)

    @Singleton
    @Provides
    internal fun provideAuthenticationDatabaseRepository(
        databaseHelper: DatabaseHelper2
    ): UserDao = UserDaoRepository(databaseHelper)

    @Singleton
    @Provides
    internal fun provideProjectConfigurationRepository(
        databaseHelper: DatabaseHelper2,
    ): CountryConsentDao = CountryConfigurationRepository(databaseHelper)
}
