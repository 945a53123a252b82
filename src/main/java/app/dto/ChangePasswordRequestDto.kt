/*
 * Holds a password-change body for a project; Gson names each required field by its snake_case
 * key.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequestDto(
    @SerializedName("project_id")
    val projectId: Int,
    @SerializedName("current_email")
    val currentEmail: String,
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("password")
    val password: String
)
