package com.calnovo.baseapplication.common.presentation.common.view

/**
 * Base of the screens' view contracts: what every presenter may ask of its view. Each contract
 * declares its own hideLoading and error callbacks.
 */
interface BaseView {

    /**
     * Called with no argument, the view shows its progress.
     */
    fun showLoading(loading: Boolean = true)
}
