/*
 * Exception holding numeric and string error codes plus an optional item, with the message passed
 * to ExternalException.
 */
package com.calnovo.baseapplication.common.data.webservice.configuration.exception

import com.calnovo.common.util.ExternalException

class GigyaException(
    val errorCode: Int,
    localizedMessage: String,
    val internalCode: String,
    val errorItem: Int? = null
) : ExternalException(localizedMessage)
