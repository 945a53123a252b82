/*
 * Stores an email string under one key; getEmail casts it back and throws if none was added.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

class EmailDeepLinkArguments : DeepLinkArguments() {

    fun addEmail(email: String) {
        arguments[ARGUMENT_EMAIL] = email
    }

    fun getEmail() = arguments[ARGUMENT_EMAIL] as String

    companion object {

        private const val ARGUMENT_EMAIL = "email"
    }
}
