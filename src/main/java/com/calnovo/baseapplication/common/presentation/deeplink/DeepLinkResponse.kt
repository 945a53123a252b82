/*
 * Pairs an integer deep-link type with the arguments object holding its values.
 */
package com.calnovo.baseapplication.common.presentation.deeplink

data class DeepLinkResponse(
    val type: Int,
    val arguments: DeepLinkArguments
)
