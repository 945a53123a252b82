/*
 * Gson maps a sign-in payload of numeric project id, email and password under snake_case keys.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class SignInRequestDto (
    @SerializedName("project_id")
    val projectId: Int,

    @SerializedName("email")
    val email: String,

    @SerializedName("password")
    val password: String
)
