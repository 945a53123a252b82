/*
 * Holds an entitlement check result mapped by Gson from snake_case JSON keys: allow and
 * checked-out flags, an optional access level and a list of validation entries.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class EntitlementVerificationDto(
        @SerializedName("is_allow")
        val isAllow: Boolean,

        @SerializedName("access_type")
        val accessType: AccessLevel?,

        @SerializedName("is_checkedout")
        val isCheckedOut: Boolean,

        @SerializedName("access_validations")
        val accessValidations: List<AccessValidationsDto>
)
