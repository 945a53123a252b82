/*
 * Declares the loading hook that every presenter-driven view implements; overrides inherit the
 * default true, since Kotlin does not let them redeclare it.
 */
package com.calnovo.baseapplication.common.presentation.common.view

/**
 * What every screen driven by a presenter offers: the presenter shows the screen's loading state
 * while its work runs (a call without an argument shows it); each screen's own view interface
 * declares how that state ends.
 */
interface BaseView {
    fun showLoading(isLoading: Boolean = true)
}
