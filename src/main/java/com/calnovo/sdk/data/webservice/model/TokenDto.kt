/*
 * Gson model of an access token response. Every field is a var, so it can be reassigned after
 * parsing.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class TokenDto(
        @SerializedName("access_token")
        var accessToken: String,
        @SerializedName("expires_in")
        var expireIn: Long,
        @SerializedName("token_type")
        var type: String
)
