/*
 * Holds a sign-in body that Gson maps to snake_case keys; unset ids stay -1 and handler input
 * stays null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class Auth0SignInRequestDto(
    @SerializedName("project_id")
    var projectId: Int = -1,
    @SerializedName("application_id")
    var applicationId: Int = -1,
    @SerializedName("cydenex_id")
    var cydenexId: Int = -1,
    @SerializedName("handler_input")
    var handlerInput: Array<AuthHandlerInput>? = null
)
