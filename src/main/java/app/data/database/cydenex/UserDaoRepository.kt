/*
 * Suspend user DAO backed by the helper's user DAO: it inserts or updates rows, deletes them all,
 * and reads the first row.
 */
package app.data.database.cydenex

import app.data.database.cydenex.DatabaseHelper2
import app.data.dao.UserDao
import com.calnovo.baseapplication.common.data.database.model.UserTable

class UserDaoRepository(private val databaseHelper: DatabaseHelper2) : UserDao {
  override suspend fun insertUser(userTable: UserTable) {
    databaseHelper.userDao.createOrUpdate(userTable)
  }

  override suspend fun cleanupUserInfo() {
    databaseHelper.userDao.run {
      delete(deleteBuilder().prepare())
    }
  }

  /**
   * Throws NoSuchElementException when the table is empty, for example right after
   * cleanupUserInfo.
   */
  override suspend fun getCurrentUser(): UserTable = databaseHelper.userDao.queryForAll().first()
}
