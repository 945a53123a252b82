/*
 * Gson-mapped error body of a Zenith response: a message and an internal code.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithErrorResponseDto(
  @SerializedName("message") val message: String? = null,
  @SerializedName("internal_code") val internalCode: String? = null
)
