/*
 * Holds one token string that Gson reads from the JSON "token" field.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class BraintreeTokenDto(
        @SerializedName("token")
        var token: String
)
