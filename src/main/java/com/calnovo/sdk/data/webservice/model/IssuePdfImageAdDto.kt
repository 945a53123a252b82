package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

/**
 * The image of an ad page: where its file is fetched from and where a tap on it leads.
 */
data class IssuePdfImageAdDto(
    @SerializedName("local_file_url")
    val localFileUrl: String,
    @SerializedName("click_through_url")
    val clickThroughUrl: String?
)
