package app.entitlement.repository

import gigya.account.AccountModel

/**
 * Тонкий контракт для эндпоинтов аутентификации/аккаунта.
 */
interface AuthApi {
    /**
     * Returns the account model from the authentication provider, not the app's User.
     */
    suspend fun signIn(email: String, password: String): AccountModel
    /**
     * calnovoSignUp is passed through with the sign-up request.
     */
    suspend fun signUp(
        email: String,
        password: String,
        firstName: String,
        zipCode: String,
        calnovoSignUp: Boolean
    ): AccountModel
    suspend fun forgotPassword(email: String)
}
