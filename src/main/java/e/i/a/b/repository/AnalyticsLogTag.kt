/*
 * Holds the log tag, which is the repository class's fully qualified name.
 */
package e.i.a.b.repository

object AnalyticsLogTag {

  val logTag: String
    get() = TAG

  private val TAG = ResourceAnalyticsRepository::class.java.name
}
