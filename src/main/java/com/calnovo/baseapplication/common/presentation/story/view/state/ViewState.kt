/*
 * Two outcomes, Loaded or Failed, neither carrying any data.
 */
package com.calnovo.baseapplication.common.presentation.story.view.state

sealed class ViewState {

    object Loaded : ViewState()

    object Failed : ViewState()
}
