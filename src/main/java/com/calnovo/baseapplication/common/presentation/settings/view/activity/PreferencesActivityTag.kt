/*
 * Exposes one log tag equal to PreferencesActivity's simple class name.
 */
package com.calnovo.baseapplication.common.presentation.settings.view.activity

object PreferencesActivityTag {

    val TAG: String = PreferencesActivity::class.java.simpleName
}
