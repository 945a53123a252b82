/*
 * Gson fills key and value from same-named JSON fields; both stay null when absent.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * One named input of a sign-in handler request (handler_input).
 */
class AuthHandlerInput {
    @SerializedName("key")
    var key: String? = null

    @SerializedName("value")
    var value: String? = null
}
