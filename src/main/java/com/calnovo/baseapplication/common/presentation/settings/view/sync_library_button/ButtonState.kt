/*
 * Base type for the sync button's two display states, which the presenter matches on.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

sealed class ButtonState
