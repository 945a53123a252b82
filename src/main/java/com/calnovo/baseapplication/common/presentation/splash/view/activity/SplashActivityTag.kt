/*
 * Holds the log tag, which is SplashActivity's simple class name.
 */
package com.calnovo.baseapplication.common.presentation.splash.view.activity

object SplashActivityTag {
    val TAG = SplashActivity::class.java.simpleName
}
