/*
 * Active state: the presenter shows the spinner and ignores further clicks.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

object SyncingState : ButtonState()
