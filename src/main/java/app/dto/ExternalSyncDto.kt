/*
 * Holds four required strings, keyed for Gson in snake_case, naming a remote identifier, user,
 * external app and handler.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ExternalSyncDto (
    @SerializedName("remote_identifier")
    val remoteIdentifier: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("external_app_id")
    val externalAppId: String,
    @SerializedName("external_handler")
    val externalHandler: String
)
