/*
 * Declares a suspend signup from email, username and password that returns the User.
 */
package app.domain.interactor

import app.catalog.dto.User

interface SignupService {
    suspend fun signup(email: String, username: String, password: String): User
}
