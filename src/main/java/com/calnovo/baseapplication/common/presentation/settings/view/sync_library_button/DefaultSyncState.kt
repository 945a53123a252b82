/*
 * Idle state, in which the presenter asks the view for its default look.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.sync_library_button

object DefaultSyncState : ButtonState()
