/*
 * Contract for handling an external authentication response after sign-in.
 */
package app.domain.interactor

import app.catalog.dto.ExternalAuthResponseDto

interface SignInHandler {
    suspend fun handleSignIn(externalAuthResponseDto: ExternalAuthResponseDto)
}
