/*
 * Suspend-based storage for the current user row: read, insert and clean up.
 */
package app.data.dao

import com.calnovo.baseapplication.common.data.database.model.UserTable

interface UserDao {
    suspend fun getCurrentUser(): UserTable

    suspend fun insertUser(user: UserTable)

    suspend fun cleanupUserInfo()
}
