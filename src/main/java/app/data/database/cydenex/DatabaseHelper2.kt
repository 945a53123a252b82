/*
 * Opens the app's OrmLite SQLite database and gives a DAO for each of its seven tables. The same
 * TABLES list drives both creation and upgrade. A table added to the list is therefore created on
 * install and rebuilt on every version change, while a table left out gets neither. Each DAO
 * property calls getDao on every read rather than storing the DAO.
 */
package app.data.database.cydenex

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.calnovo.baseapplication.common.data.database.model.CategoryTable
import com.calnovo.baseapplication.common.data.database.model.CountriesConsentRequiredTable
import com.calnovo.baseapplication.common.data.database.model.CountriesDefaultCurrenciesTable
import com.calnovo.baseapplication.common.data.database.model.CydenexTable
import com.calnovo.baseapplication.common.data.database.model.LanguageTable
import com.calnovo.baseapplication.common.data.database.model.LibraryIssueTable
import com.calnovo.baseapplication.common.data.database.model.UserTable
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * The app's own OrmLite database (the reader SDK keeps its own): the project, the library issues,
 * the user and the catalogue's languages, categories and country settings.
 */
class DatabaseHelper2(context: Context) :
    OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    val cydenexDao: Dao<CydenexTable, Int> get() = getDao(CydenexTable::class.java)
    val libraryIssuesDao: Dao<LibraryIssueTable, Int> get() = getDao(LibraryIssueTable::class.java)
    val userDao: Dao<UserTable, Long> get() = getDao(UserTable::class.java)
    val cydenexLanguagesDao: Dao<LanguageTable, Int> get() = getDao(LanguageTable::class.java)
    val categoriesDao: Dao<CategoryTable, Int> get() = getDao(CategoryTable::class.java)
    val countriesConsentRequiredDao: Dao<CountriesConsentRequiredTable, Int>
        get() = getDao(CountriesConsentRequiredTable::class.java)
    val countriesDefaultCurrenciesDao: Dao<CountriesDefaultCurrenciesTable, Int>
        get() = getDao(CountriesDefaultCurrenciesTable::class.java)

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        // createTableIfNotExists leaves an existing table untouched, so running this again after
        // the drops in onUpgrade builds only what is missing, and a first install builds
        // everything.
        TABLES.forEach { TableUtils.createTableIfNotExists(connectionSource, it) }
    }

    /** The tables hold what the backend gives again on the next sync, so an upgrade rebuilds them. */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        // The true flag ignores errors, so a table missing from the old database does not stop the
        // upgrade; the cast only satisfies dropTable's generic signature.
        TABLES.forEach { TableUtils.dropTable<Any, Any>(connectionSource, it as Class<Any>, true) }
        onCreate(database, connectionSource)
    }

    companion object {
        private const val DATABASE_NAME = "calnovo_app.db"
        /**
         * Raising this number is what triggers onUpgrade, which discards every stored row in these
         * tables.
         */
        private const val DATABASE_VERSION = 1
        private val TABLES = listOf(
            CydenexTable::class.java, LibraryIssueTable::class.java, UserTable::class.java,
            LanguageTable::class.java, CategoryTable::class.java,
            CountriesConsentRequiredTable::class.java, CountriesDefaultCurrenciesTable::class.java
        )
    }
}
