/*
 * Names three auto-delete settings: NEVER, WEEK and MONTH.
 */
package com.calnovo.sdk.presentation.reader.view.custom

enum class AutoDeleteMode {
    NEVER, WEEK, MONTH
}
