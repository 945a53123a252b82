/*
 * Gson-mapped envelope of a Zenith response: a status flag with either a data payload or an error.
 */
package com.calnovo.common.data.webservice.model

import com.google.gson.annotations.SerializedName

data class ZenithResponseDto<T>(
  @SerializedName("status") val status: Boolean = true,
  @SerializedName("data") val data: T? = null,
  @SerializedName("error") val error: ZenithErrorResponseDto? = null
)
