/*
 * Declares reading the stored user record, logging out, and checks on how the user signs in.
 */
package app.domain.interactor

import com.calnovo.baseapplication.common.data.database.model.UserTable

interface UserProfileInteractor {

    suspend fun getUserInformation(): UserTable

    suspend fun logoutUser()

    fun isSocialUser(): Boolean

    fun hasGigya(): Boolean

    fun hasAuth0(): Boolean

}
