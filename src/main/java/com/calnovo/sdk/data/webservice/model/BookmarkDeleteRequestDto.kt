/*
 * Gson body item naming one bookmark id to delete.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class BookmarkDeleteRequestDto(
    @SerializedName("id")
    val id: String
)
