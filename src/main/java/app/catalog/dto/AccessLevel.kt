/*
 * Gson maps the JSON strings "null", "1" and "2" to these three access levels.
 */
package app.catalog.dto

import com.google.gson.annotations.SerializedName

enum class AccessLevel {
  @SerializedName("null") NO_ACCESS,
  @SerializedName("1") ENTITLEMENT,
  @SerializedName("2") CHECKOUT,
}
