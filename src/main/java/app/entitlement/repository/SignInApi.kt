package app.entitlement.repository

import app.catalog.dto.User

/**
 * Тонкий контракт для social sign-in endpoints.
 */
interface SignInApi {
    /**
     * Social sign-in keyed by auth type; password is passed as an Int here, not a string.
     */
    suspend fun signIn(
        authType: Int,
        password: Int,
        userId: Int,
        token: String
    ): User
}
