/*
 * Gson model of a story template: three lists of strings read from the css, fonts and images keys.
 */
package com.calnovo.sdk.data.webservice.model

import com.google.gson.annotations.SerializedName

data class TemplateDto(
        @SerializedName("css")
        val cssList: List<String>,
        @SerializedName("fonts")
        val fontList: List<String>,
        @SerializedName("images")
        val imagesList: List<String>
)
