/*
 * Marks a type as exposing a read-only integer position.
 */
package com.calnovo.baseapplication.common.presentation.mylibrary.view.state

internal interface Positioned {
    val position: Int
}
