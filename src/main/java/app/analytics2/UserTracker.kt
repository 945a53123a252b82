/*
 * Exposes an error tracker and takes a numeric user id to associate with it.
 */
package app.analytics2

import app.analytics.tracker.Tracker

interface UserTracker {

  val errorTracker: Tracker

  fun setUserId(userId: Long)
}
