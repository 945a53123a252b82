/*
 * Gson maps an external authentication reply from snake_case keys: the app id, handler, remote
 * identifier and user id are declared non-null, while the description and callback are nullable.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class ExternalAuthResponseDto(
        @SerializedName("external_app_id")
        val externalAppId: String,
        @SerializedName("external_handler")
        val externalHandler: String,
        @SerializedName("description")
        val description: String?,
        @SerializedName("remote_identifier")
        val remoteIdentifier: String,
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("callback")
        val callback: String?
)
