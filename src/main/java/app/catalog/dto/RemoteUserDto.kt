/*
 * Gson maps a remote user's integer registration status and email address.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class RemoteUserDto(
        @SerializedName("registration_status")
        val registrationStatus: Int,
        @SerializedName("email")
        val email:String
)
