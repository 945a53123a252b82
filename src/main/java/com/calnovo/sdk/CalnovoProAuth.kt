package com.calnovo.sdk

import com.calnovo.sdk.data.webservice.ApiToken

/**
 * The reader SDK's sign-in state: the user whose content it serves and the token its backend calls
 * send.
 */
interface CalnovoProAuth {

    fun getApiToken(): ApiToken?

    fun signIn(userId: Long)

    fun signOut()
}
