/*
 * Holds a publisher's name read from the name key; mutable.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

data class PublisherDto(
    @SerializedName("name")
    var name: String
)
