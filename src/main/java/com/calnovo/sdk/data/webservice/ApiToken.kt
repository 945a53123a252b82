/*
 * Holds an access token; builds the Authorization value as "type token" and reports expiry when
 * expireAt, in epoch milliseconds, is before now.
 */
package com.calnovo.sdk.data.webservice

import java.util.Date

class ApiToken(private val accessToken: String, private val tokenType: String, private val expireAt: Long) {

  val authorizationHeader get() = "$tokenType $accessToken"

  fun hasExpired(): Boolean {
    return Date(expireAt).before(Date())
  }
}
