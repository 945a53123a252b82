/*
 * Holds the binding value that marks an issue as right-to-left.
 */
package com.calnovo.sdk.domain.interactor

internal const val BINDING_RIGHT_TO_LEFT = 1
