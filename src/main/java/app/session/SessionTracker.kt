/*
 * Exposes a Tracker alongside session lifecycle calls: setup, login by user id, session start and
 * logout.
 */
package app.session

import app.analytics.tracker.Tracker

interface SessionTracker {
    val analyticsTracker: Tracker
    fun initialize()
    fun login(userId: Long)
    fun registerSessionStart()
    fun logout()
}
