/*
 * Declares one suspending sign-in call that takes token, user, device and auth details as strings
 * and returns User.
 */
package app.entitlement.repository

import app.catalog.dto.User

/**
 * Тонкий контракт для расширенных sign-in эндпоинтов.
 */
interface ExtendedSignInApi {
    suspend fun signIn(
        token: String,
        userId: String,
        osVersion: String,
        login: String,
        authType: String,
        platform: String
    ): User
}
