/*
 * Gson reads the JSON strings "0", "1" and "3" as these statuses.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

enum class ContentStatus {

    @SerializedName("0")
    INACTIVE,

    @SerializedName("1")
    ACTIVE,

    @SerializedName("3")
    EXPIRED
}
